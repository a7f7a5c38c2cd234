/*
 * Supplies its base class with one address, 0x01D7, for both S1 and S2, a range of 1 to 6 and a
 * default of 1.
 */
package org.elritor.data.patch.single.element.lfo;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * LFO delay.
 */
public class LfoDelay
	extends SingleElement {
	
	private static final int stdLfoDelay = 0x01;
	
	public void definePositionMaxMin() {
		positionS1 		= 0x01D7; 
		positionS2 		= 0x01D7; 
		minimum 		= 0x01; 
		maximum 		= 0x06; 
		standardValue 	= stdLfoDelay;
	}
	

}
