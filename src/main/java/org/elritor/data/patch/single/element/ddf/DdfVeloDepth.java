/*
 * Describes a signed value from -31 to 31, default 0, held at positions 391 and 392 and read back
 * through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class DdfVeloDepth extends SingleElement{

    
	private final static int stdDdfVeloDepth  = 0;
    
	public DdfVeloDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 391;
		positionS2   = 392;
		minimum      = -31;
		maximum      = 31; 
		standardValue= stdDdfVeloDepth;
	}

	public int getDdfVeloDepthS1() {
		return getS1();
	}
}
