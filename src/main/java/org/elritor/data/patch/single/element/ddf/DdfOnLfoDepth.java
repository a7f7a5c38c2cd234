/*
 * Describes an unsigned value from 0 to 31, default 0, held at positions 401 and 402 and read back
 * through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class DdfOnLfoDepth extends SingleElement{

    
	private final static int stdDdfOnLfoDepth  = 0;
    
	public DdfOnLfoDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 401;
		positionS2   = 402;
		minimum      = 0;
		maximum      = 31; 
		standardValue= stdDdfOnLfoDepth;
	}

	public int getDdfOnLfoDepthS1() {
		return getS1();
	}
}
