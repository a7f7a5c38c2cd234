package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaVeloDepth extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -31 to 31,
	// but UI says 31 ... 31 and range for k2500 is ?
	
	private static final int stdDdaVeloDepth = 0; 
	
	public DdaVeloDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Bytes 427 and 428, inclusive range -31 to 31.
	 */
	public void definePositionMaxMin() {
		positionS1 = 427;
		positionS2 = 428;
		minimum = -31;
		maximum = 31;
		standardValue = 0;
	}
	
	
	
	public int getDdaVeloDepthS1() {
		return(getS1());
	}
}
