/*
 * Binds one parameter to slots 27/28 with range -24..24 and default 0 through
 * definePositionMaxMin; getEnvDepthS1 returns the inherited getS1 value.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class EnvDepth extends SingleElement{
	
	private static final int stdEnvDepth = 0;
	
	public EnvDepth(){
		System.out.println(ident+" please FIXME");
	}
	
	
	public void definePositionMaxMin(){
		positionS1 = 27; positionS2 = 28;  minimum = -24; maximum = 24; standardValue = stdEnvDepth;
	}

	public int getEnvDepthS1() {
		return getS1();
	}
	
	

}
