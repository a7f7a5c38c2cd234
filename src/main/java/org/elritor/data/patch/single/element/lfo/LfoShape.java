/*
 * Gives the base class the address 0x01D5 for both positions, so the value takes one address, with
 * range 1 to 6 and default 1.
 */
package org.elritor.data.patch.single.element.lfo;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * LFO shape.
 */
public class LfoShape
	extends SingleElement {
	
	private static final int stdLfoShape = 0x01;
	
	public void definePositionMaxMin() {
		positionS1 		= 0x01D5; 
		positionS2 		= 0x01D5; 
		minimum 		= 0x01; 
		maximum 		= 0x06; 
		standardValue 	= stdLfoShape;
	}

}
