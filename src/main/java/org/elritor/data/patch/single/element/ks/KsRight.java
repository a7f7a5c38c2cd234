package org.elritor.data.patch.single.element.ks;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Right key scaling depth (where "Right" is defined by the break point), in the range from -31 to 31.
 * 
 * @see KsBreakPoint
 * @see KsLeft
 */
public class KsRight
	extends SingleElement {
	
	private static final int stdKsRight = 0x00;
	
	public KsRight() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// Sits between KsLeft and KsBreakPoint.
		positionS1 		= 0x01DB; 
		positionS2 		= 0x01DC; 
		// Signed range -31 to 31, mirroring KsLeft.
		minimum 		= -0x1F; 
		maximum 		= 0x1F; 
		standardValue 	= stdKsRight;
	}

	
	/**
	 * Getter for the right depth of the key scaling. 
	 * 
	 * @return = int
	 */
	public int getKsRightS1() {
		return getS1();
	}


}
