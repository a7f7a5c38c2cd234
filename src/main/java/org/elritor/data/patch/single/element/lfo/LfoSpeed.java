/*
 * Places this value at the single address 0x01D6, used for S1 and S2 alike, allowing 0 to 99
 * (0x63) with default 0.
 */
package org.elritor.data.patch.single.element.lfo;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * LFO speed.
 */
public class LfoSpeed
	extends SingleElement {

	private static final int stdLfoSpeed = 0x00;

	public void definePositionMaxMin() {
		positionS1 		= 0x01D6; 
		positionS2 		= 0x01D6; 
		minimum 		= 0x00; 
		maximum 		= 0x63; 
		standardValue 	= stdLfoSpeed;
	}

}
