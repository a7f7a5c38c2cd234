package org.elritor.data.patch.single.element.ks;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Key scaling break point, in the range from -31 to 31.
 * Keys below the break point follow the left key scaling depth,
 * keys above it the right one.
 * 
 * @see KsRight
 * @see KsLeft
 */
public class KsBreakPoint
	extends SingleElement {
	
	private static final int stdKsBreakPoint = 0x00;
	
	public KsBreakPoint() {
		System.out.println(ident + " please FIXME");
	}
	
	public void definePositionMaxMin() {
		// Placed after KsLeft (0x01D9, 0x01DA) and KsRight (0x01DB, 0x01DC).
		positionS1 		= 0x01DD; 
		positionS2 		= 0x01DE; 
		// Signed range -31 to 31, with the break point at 0 by default.
		minimum 		= -0x1F; 
		maximum 		= 0x1F; 
		standardValue 	= stdKsBreakPoint;
	}

	
	/**
	 * Getter for the key scaling break point.
	 * 
	 * @return = int
	 */
	public int getKsBreakPointS1() {
		return getS1();
	}


}
