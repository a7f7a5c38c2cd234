/*
 * Limits volume to 0..63 at patch index 9 for both sources; resetSources sets both to 63.
 */
package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class Volume extends SingleElement {

	private static final int stdVol = 63; 

	public void definePositionMaxMin() {
		positionS1 = 9;
		positionS2 = 9;
		minimum = 0;
		maximum = 63;
		standardValue = 63;
	}

}
