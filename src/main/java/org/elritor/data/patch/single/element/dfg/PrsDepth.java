/*
 * Binds one parameter to slots 29/30 with range 0..32 and default 0; getPrsDepthS1 delegates to
 * the inherited getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class PrsDepth extends SingleElement{
	
	private static final int stdPrsDepth = 0;
	
	public PrsDepth(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 29; positionS2 = 30;  minimum = 0; maximum = 32; standardValue = stdPrsDepth;
	}

	public int getPrsDepthS1() {
		return getS1();
	}
	
}
