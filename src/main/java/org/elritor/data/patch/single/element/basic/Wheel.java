package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

// FIXME check functionality  Pedal and Wheel
// it does not work quite as i thought
// i think they influence the same thing
// so only one can be used, and if both are different than 4
// than wheel is ignored i think, i have to ask the sound expert
public class Wheel extends SingleElement {

	// FIXME this maybe has to be overwritten
	private static final int stdSlope = 4; // exponenital 'sharp' slope of mod wheel FREE



	public Wheel() {
		System.out.println(ident + " please FIXME");
		System.out.println(ident + " FIXME overwrite setters and getters and look at Pedal");
	}

	/**
	 * Same bytes 17 and 18 as Pedal, so the two elements overwrite each other in a patch.
	 */
	public void definePositionMaxMin() {
		positionS1 = 17;
		positionS2 = 18;
		minimum = 0;
		maximum = 4;
		standardValue = 4;
	}

}
