/*
 * Describes one value from 0 to 31, default 0, stored at positions 383 and 384;
 * definePositionMaxMin fills these into the inherited fields and getCutoffModS1 reads back through
 * getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *    383  Bandwidth(Butt-Low) EDIT [0-31]<br>
 *     384  Bandwidth (Butt-High) [0-31]
 */
public class CutoffMod extends SingleElement{

	private final static int stdCutoffMod = 0;

    
	public CutoffMod() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 383;
		positionS2   = 384;
		minimum      = 0;
		maximum      = 31;
		standardValue= stdCutoffMod;
	}

	public int getCutoffModS1() {
		return getS1();
	}
}
