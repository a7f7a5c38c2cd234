/*
 * Describes a signed value from -31 to 31, default 0, held at positions 395 and 396 and read back
 * through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class DdfKsDepth extends SingleElement{

    
	private final static int stdDdfKsDepth  = 0;
    
	public DdfKsDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 395;
		positionS2   = 396;
		minimum      = -31;
		maximum      = 31;
		standardValue= stdDdfKsDepth;
	}

	public int getDdfKsDepthS1() {
		return getS1();
	}
}
