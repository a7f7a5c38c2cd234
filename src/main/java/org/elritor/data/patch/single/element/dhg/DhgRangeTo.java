package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgRangeTo extends SingleElement{
	
	private static final int stdDhgRangeTo = 0;
	
	public DhgRangeTo(){
		System.out.println(ident+" please FIXME");
	}
	
	/**
	 * Uses slots 271 and 272, the same pair as DhgRangeFrom; the range is 1..63.
	 */
	public void definePositionMaxMin(){
		positionS1 = 271; positionS2 = 272; minimum = 1; maximum = 63; standardValue = stdDhgRangeTo;
	}
	public int getDhgRangeToS1() {
		return getS1();
	}

}
