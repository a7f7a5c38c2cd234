package org.elritor.data.patch.single.element.basic;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.single.element.SingleElement;

public class Portamento extends SingleElement {
	
	// FIXME this has to be overwritten, look at Mode as a start...
	// 6 Bit Portamento speed, 7th bit switch on portamento
	
	private static final int stdPort = 0;
	
	public Portamento() {
		System.out.println(ident + " please FIXME");
	}

	/**
	 * Both sources share byte 19; range 0 to 63 covers six bits only.
	 */
	public void definePositionMaxMin() {
		positionS1 = 19;
		positionS2 = 19;
		minimum = 0;
		maximum = 63;
		standardValue = 0;
	}
	
	/**
	 * The flag is ignored; no state changes.
	 */
	public void switchON(boolean on) {
		System.out.println(ident + " FIXME Switchon");
	}
	
	/**
	 * The speed argument is ignored and never validated or stored.
	 */
	public void setSpeed(int speed) throws InvalidDataException {
		System.out.println(ident + " FIXME Switchon");
	}
	
	/**
	 * Returns the raw s1 value, not a value decoded from the byte.
	 */
	public int getSpeed() {
		System.out.println(ident + " FIXME Switchon");
		return getS1();
	}
	
}
