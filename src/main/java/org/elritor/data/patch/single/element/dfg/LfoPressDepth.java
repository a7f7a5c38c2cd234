/*
 * Binds one parameter to slots 37/38, directly after LfoDepth, with a signed range of -31..31 and
 * default 0; getLfoPressDepthS1 delegates to getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class LfoPressDepth extends SingleElement{
	
	private static final int stdLfoPressDepth = 0;
	
	public LfoPressDepth(){
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin(){
		positionS1 = 37; positionS2 = 38;  minimum = -31; maximum = 31; standardValue = stdLfoPressDepth;
	}
	
	public int getLfoPressDepthS1() {
		return getS1();
	}
	
}
