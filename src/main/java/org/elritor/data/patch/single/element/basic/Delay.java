package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class Delay extends SingleElement {

	private static final int stdDel = 0; 

	/**
	 * Each source has its own byte, 11 and 12, with an inclusive range 0 to 31.
	 */
	public void definePositionMaxMin() {
		positionS1 = 11;
		positionS2 = 12;
		minimum = 0;
		maximum = 31;
		standardValue = 0;
	}
	
	public int getDelayS1() {
		return(getS1());
	}
	
	// FIXME implement something more useful with logarithmic scale
	// or just use Arrays and other 'normal' methods

}
