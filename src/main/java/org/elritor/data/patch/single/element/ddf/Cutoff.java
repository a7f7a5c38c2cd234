/*
 * Describes one value ranging 0 to 99 with default 65, held at positions 381 and 382; getCutoffS1
 * passes straight through to the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *  Bandwidth (0-99)<br>
 *   381  DDF Bandwidth Control<br>
 *   382  DDF Bandwidth Control<br>
 */
public class Cutoff extends SingleElement{

	private final static int stdCutoff = 65;

    
	public Cutoff() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 381;
		positionS2   = 382;
		minimum      = 0;
		maximum      = 99;
		standardValue= stdCutoff;
	}

	public int getCutoffS1() {
		return getS1();
	}
}
