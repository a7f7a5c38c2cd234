package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaOnLfoDepth extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -31 to 31,
	// but UI says 31 ... 31 and range for k2500 is ?
	
	private static final int stdDdaOnLfoDepth = 0; 
	
	public DdaOnLfoDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Unlike the other depth elements, the range here is 0 to 31, so negative values are rejected.
	 */
	public void definePositionMaxMin() {
		positionS1 = 433;
		positionS2 = 434;
		minimum = 0;
		maximum = 31;
		standardValue = 0;
	}
	
	
	
	public int getDdaOnLfoDepthS1() {
		return(getS1());
	}
}
