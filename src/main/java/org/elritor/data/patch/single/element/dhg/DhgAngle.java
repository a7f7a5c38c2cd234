/*
 * Binds one parameter to slots 281/282 with range 0..3 and default 0; getDhgAngleS1 delegates to
 * the inherited getS1.
 */
package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

public class DhgAngle extends SingleElement{
	
	private static final int stdDhgAngle = 0;
	
	public DhgAngle(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 281; positionS2 = 282;  minimum = 0; maximum = 3; standardValue = stdDhgAngle;
	}

	public int getDhgAngleS1() {
		return getS1();
	}

}
