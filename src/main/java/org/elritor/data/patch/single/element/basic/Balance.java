/*
 * Sets balance limits: setS1 and setS2 accept -31 to 31, and both sources use patch index 10.
 */
package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class Balance extends SingleElement {

	// default is centre
	private static final int stdBal = 0; 

	public void definePositionMaxMin() {
		positionS1 = 10;
		positionS2 = 10;
		minimum = -31;
		maximum = 31;
		standardValue = 0;
	}

}
