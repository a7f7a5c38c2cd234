/*
 * Binds one parameter to slots 275/276 with range 0..3 and default 0; getDhgOddEvenS1 delegates to
 * the inherited getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgOddEven extends SingleElement{
	
	private static final int stdDhgOddEven = 0;
	
	public DhgOddEven(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 275; positionS2 = 276;  minimum = 0; maximum = 3; standardValue = stdDhgOddEven;
	}
	
	public int getDhgOddEvenS1() {
		return getS1();
	}

}
