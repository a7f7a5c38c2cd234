/*
 * Describes a signed value from -31 to 31, with default 0 at the centre of the range, held at
 * positions 397 and 398 and read back through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class DdfEnvDepth extends SingleElement{

    
	private final static int stdDdfEnvDepth  = 0;
    
	/**
	 * DdfEnvDepth Constructor
	 */
	public DdfEnvDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 397;
		positionS2   = 398;
		minimum      = -31;
		maximum      = 31; 
		standardValue= stdDdfEnvDepth;
	}

	public int getDdfEnvDepthS1() {
		return getS1();
	}
}
