package org.elritor.data.patch.single.element.dhg2;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * LFO depth of the harmonics (DHG 2), in the range from 0 to 31.
 */
public class Dhg2LfoDepth
	extends SingleElement {
	
	private static final int stdDhg2VeloDepth = 0x00;
	
	public Dhg2LfoDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// Directly follows Dhg2KsDepth (0x0101, 0x0102) and comes before the envelope block at
		// 0x0105.
		positionS1 		= 0x0103; 
		positionS2 		= 0x0104; 
		// Unsigned range 0 to 31, unlike the signed depths beside it.
		minimum 		= 0x00; 
		maximum 		= 0x1F; 
		standardValue 	= stdDhg2VeloDepth;
	}

	
	/**
	 * Getter for the LFO depth.
	 * 
	 * @return = int
	 */
	public int getDhg2VeloDepthS1() {
		return getS1();
	}


}
