/*
 * Describes a value from 0 to 31, default 0, held at positions 387 and 388; getSlopeModS1 reads it
 * back through the inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *  DDF Resonance LFO Depth
 */
public class SlopeMod extends SingleElement{

    
	private final static int stdSlopeMod  = 0;
    
	public SlopeMod() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 387;
		positionS2   = 388;
		minimum      = 0;
		maximum      = 31;
		standardValue= stdSlopeMod;
	}

	public int getSlopeModS1() {
		return getS1();
	}
}
