/*
 * Describes a value from 0 to 31, default 0, held at positions 385 and 386; definePositionMaxMin
 * fills these in and getSlopeS1 reads through getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *  Resonance (0-31)<br>
 *   385  DDF Resonance EDIT<br>
 *   386  DDF Resonance EDIT<br>
 */
public class Slope extends SingleElement{

	private final static int stdSlope  = 0;

    
	public Slope() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 385;
		positionS2   = 386;
		minimum      = 0;
		maximum      = 31;
		standardValue= stdSlope;
	}

	public int getSlopeS1() {
		return getS1();
	}
}
