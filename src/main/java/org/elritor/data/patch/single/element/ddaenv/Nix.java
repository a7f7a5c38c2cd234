/*
 * Holds a value pinned at 0, with minimum, maximum and default all 0, at positions 467 and 468,
 * and exposes both through the inherited getS1 and getS2.
 */
package org.elritor.data.patch.single.element.ddaenv;

import org.elritor.data.patch.single.element.SingleElement;

public class Nix extends SingleElement{

    private final static int stdNix    = 0;

	public void definePositionMaxMin() {
		positionS1   = 467;
		positionS2   = 468;
		minimum      = 0;
		maximum      = 0;
		standardValue= stdNix;
	}
	/**
	 *	getNixS1 method
	 */
	public int getNixS1() {
		return getS1();
	}
	/**
	 *	getNixS2 method
	 */
	public int getNixS2() {
		return getS2();
	}
}
