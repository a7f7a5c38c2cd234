/*
 * Binds one parameter to slots 277/278 with range 0..3 and default 0; getDhgOct5thS1 delegates to
 * the inherited getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgOct5th extends SingleElement{

	private static final int stdDhgOct5th = 0;
	
	public DhgOct5th(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 277; positionS2 = 278;  minimum = 0; maximum = 3; standardValue = stdDhgOct5th;
	}
	
public int getDhgOct5thS1() {
		
		return getS1();
	}

}
