package org.elritor.data.patch.single.element.dhg2;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Pressure depth of the harmonics (DHG 2), in the range from -31 to 31.
 */
public class Dhg2PressDepth
	extends SingleElement {
	
	private static final int stdDhg2PressDepth = 0x00;
	
	public Dhg2PressDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// Lies between Dhg2VeloDepth (0x00FD, 0x00FE) and Dhg2KsDepth (0x0101, 0x0102).
		positionS1 		= 0x00FF; 
		positionS2 		= 0x0100; 
		// Signed range -31 to 31, with 0 as the standard value.
		minimum 		= -0x1F; 
		maximum 		= 0x1F;
		standardValue 	= stdDhg2PressDepth;
	}

	/**
	 * Getter for the depth with respect to the key pressure. 
	 * 
	 * @return = int
	 */
	public int getDhg2PressDepthS1() {
		return getS1();
	}


}
