/*
 * Binds one parameter to slots 35/36 with range 0..31 and default 0 through definePositionMaxMin;
 * getLfoDepthS1 returns getS1 unchanged.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class LfoDepth extends SingleElement{

	private static final int stdLfoDepth = 0;

	public LfoDepth(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 35; positionS2 = 36;  minimum = 0; maximum = 31; standardValue = stdLfoDepth;
	}

	public int getLfoDepthS1() {
		return getS1();
	}

}
