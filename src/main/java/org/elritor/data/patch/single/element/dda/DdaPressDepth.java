package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaPressDepth extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -31 to 31,
	// but UI says 31 ... 31 and range for k2500 is ?
	
	private static final int stdDdaPressDepth = 0; 
	
	public DdaPressDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Bytes 429 and 430, inclusive range -31 to 31.
	 */
	public void definePositionMaxMin() {
		positionS1 = 429;
		positionS2 = 430;
		minimum = -31;
		maximum = 31;
		standardValue = 0;
	}
	
	
	
	public int getDdaPressDepthS1() {
		return(getS1());
	}
}
