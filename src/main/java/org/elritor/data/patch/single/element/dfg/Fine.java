/*
 * Places one parameter at slots 23/24, between Coarse at 21/22 and Key at 25/26, with range
 * -31..31 and default 0; getFineS1 delegates to getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class Fine extends SingleElement{
	
	private static final int stdFine = 0;
	
	public Fine(){
		System.out.println(ident+" please FIXME");
	}

	
	public void definePositionMaxMin(){
		positionS1 = 23; positionS2 = 24;  minimum = -31; maximum = 31; standardValue = stdFine;
	}
	
	public int getFineS1() {
		return getS1();
	}

}
