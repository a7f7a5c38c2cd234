/*
 * Binds one stored parameter to slot pair 31/32 with range 0..24 and default 0 by filling the
 * inherited fields; getBendDepthS1 just returns getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class BendDepth extends SingleElement{
	
	private static final int stdBendDepth = 0;
	
	public BendDepth(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 31; positionS2 = 32; minimum =  0; maximum = 24; standardValue = stdBendDepth;
	}
	
	public int getBendDepthS1() {
		return getS1();
	}

}
