package org.elritor.data.patch.single.element.dhg2;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Key scaling depth of the harmonics (DHG 2), in the range from -31 to 31.
 */
public class Dhg2KsDepth
	extends SingleElement {
	
	private static final int stdDhg2KsDepth = 0x00;
	
	public Dhg2KsDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// The two positions sit next to each other, just after those of Dhg2PressDepth (0x00FF,
		// 0x0100).
		positionS1 		= 0x0101; 
		positionS2 		= 0x0102; 
		// Signed range -31 to 31, so the stored value can be negative.
		minimum 		= -0x1F; 
		maximum 		= 0x1F;
		standardValue 	= stdDhg2KsDepth;
	}

	
	/**
	 * Getter for Key Scaling depth. 
	 * 
	 * @return = int
	 */
	public int getDhg2KsDepthS1() {
		return getS1();
	}


}
