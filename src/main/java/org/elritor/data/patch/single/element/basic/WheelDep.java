package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class WheelDep extends SingleElement {

	private static final int stdWheelDep = 0; 

	/**
	 * Separate bytes 15 and 16, inclusive range 0 to 31.
	 */
	public void definePositionMaxMin() {
		positionS1 = 15;
		positionS2 = 16;
		minimum = 0;
		maximum = 31;
		standardValue = 0;
	}

	// FIXME implement something more useful with logarithmic scale
	// or just use Arrays and other 'normal' methods

}
