/*
 * Maps the value to address 0x01D8 for both positions, one address instead of an adjacent pair,
 * with range 0 to 31 and default 0.
 */
package org.elritor.data.patch.single.element.lfo;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * LFO trend.
 */
public class LfoTrend
	extends SingleElement {
	
	private static final int stdLfoTrend = 0x00;
	
	public void definePositionMaxMin() {
		positionS1 		= 0x01D8; 
		positionS2 		= 0x01D8; 
		minimum 		= 0x00; 
		maximum 		= 0x1f; 
		standardValue 	= stdLfoTrend;
	}

}
