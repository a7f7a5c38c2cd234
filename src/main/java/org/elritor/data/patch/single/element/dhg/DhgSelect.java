/*
 * Binds one parameter to slots 269/270, just before DhgRangeFrom at 271, with range 0..2 and
 * default 0; getDhgSelectModS1 delegates to getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgSelect extends SingleElement {

private static final int stdDhgSelectMod = 0;
	
	public DhgSelect(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 269; positionS2 = 270; minimum = 0; maximum = 2; standardValue = stdDhgSelectMod;
	}
	public int getDhgSelectModS1() {
		return getS1();
	}

}
