package org.elritor.data.patch.single.element.dhg2;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Velocity depth of the harmonics (DHG 2), in the range from -31 to 31.
 */
public class Dhg2VeloDepth
	extends SingleElement {
	
	private static final int stdDhg2VeloDepth = 0x00;
	
	public Dhg2VeloDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// First pair of this run of adjacent DHG 2 depth positions.
		positionS1 		= 0x00FD; 
		positionS2 		= 0x00FE; 
		// Signed range -31 to 31, with 0 as the standard value.
		minimum 		= -0x1F; 
		maximum 		= 0x1F;
		standardValue 	= stdDhg2VeloDepth;
	}

	
	/**
	 * Getter for the velocity depth.
	 * 
	 * @return = int
	 */
	public int getDhg2VeloDepthS1() {
		return getS1();
	}


}
