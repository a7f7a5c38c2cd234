/*
 * Binds one parameter defaulting to 63, the top of its range, so together with DhgRangeFrom at 1
 * the default spans all of 1..63; the getter delegates to getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgRangeTo extends SingleElement{
	
	private static final int stdDhgRangeTo = 63;
	
	public DhgRangeTo(){
		System.out.println(ident+" please FIXME");
	}
	
	/**
	 * Uses slots 273 and 274, right after DhgRangeFrom; the range is 1..63.
	 */
	public void definePositionMaxMin(){
		positionS1 = 273; positionS2 = 274; minimum = 1; maximum = 63; standardValue = stdDhgRangeTo;
	}
	public int getDhgRangeToS1() {
		return getS1();
	}

}
