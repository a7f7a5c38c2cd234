/*
 * Describes a signed value from -31 to 31 with default 0, held at positions 399 and 400;
 * getDdfEnvVeloDepthS1 reads it back through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class DdfEnvVeloDepth extends SingleElement{

    
	private final static int stdDdfEnvVeloDepth  = 0;
    
	public DdfEnvVeloDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 399;
		positionS2   = 400;
		minimum      = -31;
		maximum      = 31;
		standardValue= stdDdfEnvVeloDepth;
	}

	public int getDdfEnvVeloDepthS1() {
		return getS1();
	}
}
