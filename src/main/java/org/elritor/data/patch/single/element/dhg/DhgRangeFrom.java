/*
 * Binds one parameter whose default, 1, is the bottom of its 1..63 range, whereas DhgRangeTo
 * defaults to the top, 63; the getter delegates to getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgRangeFrom extends SingleElement{
	
	private static final int stdDhgRangeFrom = 1;
	
	public DhgRangeFrom(){
		System.out.println(ident+" please FIXME");
	}

	/**
	 * Stored in slots 271 and 272; the range is 1..63.
	 */
	public void definePositionMaxMin(){
		positionS1 = 271; positionS2 = 272;  minimum = 1; maximum = 63; standardValue = stdDhgRangeFrom;
	}
	
	public int getDhgRangeFromS1() {
		return getS1();
	}

}
