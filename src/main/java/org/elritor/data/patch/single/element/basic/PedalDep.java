package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class PedalDep extends SingleElement {

	private static final int stdPedalDep = 0; 

	/**
	 * Separate bytes 13 and 14, inclusive range 0 to 31, default 0.
	 */
	public void definePositionMaxMin() {
		positionS1 = 13;
		positionS2 = 14;
		minimum = 0;
		maximum = 31;
		standardValue = 0;
	}
	
	// FIXME implement something more useful with logarithmic scale
	// or just use Arrays and other 'normal' methods

}
