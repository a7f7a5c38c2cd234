/*
 * Maps one parameter to slots 21/22 with a signed range of -48..48 and default 0; getCoarseS1
 * returns the inherited getS1 unchanged.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class Coarse extends SingleElement {

	private static final int stdCoarse = 0; // Coarse value

	public void definePositionMaxMin() {
		positionS1 = 21; positionS2 = 22;  minimum = -48; maximum = 48; standardValue = stdCoarse;
	}
	public int getCoarseS1() {
		return getS1();
	}
}
