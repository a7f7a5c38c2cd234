package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

// FIXME check functionality  Pedal and Wheel
// it does not work quite as i thought
// i think they influence the same thing
// so only one can be used, and if both are different than 4
// than wheel is ignored i think, i have to ask the sound expert,
// but how to work with these in user interface?

public class Pedal extends SingleElement {
	
	// FIXME this maybe has to be overwritten
	private static final int stdSlope = 4; // exponentiall 'sharp' slope of mod pedal FREE
	
	/**
	 * Uses bytes 17 and 18 with range 0 to 4, the same positions and range as Wheel.
	 */
	public Pedal() {
		System.out.println(ident + " please FIXME");
		System.out.println(ident + " FIXME overwrite setters and getters and look at Wheel");
	}

	/**
	 * Default 4 is also the maximum; identical to Wheel, so whichever element writes last
	 * determines bytes 17 and 18.
	 */
	public void definePositionMaxMin() {
		positionS1 = 17;
		positionS2 = 18;
		minimum = 0;
		maximum = 4;
		standardValue = 4;
	}
}
