/*
 * Binds one parameter to slots 33/34 with a signed range of -31..31 and default 0 by filling the
 * inherited fields; getEnvVeloDepthS1 delegates to getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class EnvVeloDepth extends SingleElement{
	
	private static final int stdEnvVeloDepth = 0;
	
	public EnvVeloDepth(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){
		positionS1 = 33; positionS2 = 34; minimum = -31; maximum = 31; standardValue = stdEnvVeloDepth;
	}
	
	public int getEnvVeloDepthS1() {
		return getS1();
	}

}
