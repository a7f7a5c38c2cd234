/*
 * Binds one parameter to slots 283/284 with range 0..63 and default 0; getDhgHarmS1 delegates to
 * the inherited getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgHarm extends SingleElement{
	
	private static final int stdDhgHarm = 0;
	
	public DhgHarm(){
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin(){
		positionS1 = 283; positionS2 = 284;  minimum = 0; maximum = 63; standardValue = stdDhgHarm;
	}
	
	public int getDhgHarmS1() {
		return getS1();
	}

}
