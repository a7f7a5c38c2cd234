package org.elritor.data.patch.single.element.ks;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Left key scaling depth (where "Left" is defined by the break point), in the range from -31 to 31. 
 *
 * @see KsBreakPoint
 * @see KsRight
 */
public class KsLeft
	extends SingleElement {
	
	private static final int stdKsLeft = 0x00;
	
	public KsLeft() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// First pair of the key scaling block, followed by KsRight and KsBreakPoint.
		positionS1 		= 0x01D9; 
		positionS2 		= 0x01DA; 
		// Signed range -31 to 31, so a negative depth is valid.
		minimum 		= -0x1F; 
		maximum 		= 0x1F; 
		standardValue 	= stdKsLeft;
	}
	
	
	/**
	 * Getter for the left depth of the key scaling. 
	 * 
	 * @return = int
	 */
	public int getKsLeftS1() {
		return getS1();
	}


}
