/*
 * Binds one parameter to slots 279/280 with range 0..3 and default 0; getDhgAllS1 delegates to the
 * inherited getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgAll extends SingleElement{
	
	private static final int stdDhgAll = 0;
	
	public DhgAll(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 279; positionS2 = 280;  minimum = 0; maximum = 3; standardValue = stdDhgAll;
	}
	
	public int getDhgAllS1() {
		return getS1();
	}

}
