package org.elritor.data.patch.single.element.dhg2;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Envelope parameter of DHG 2, one of up to four envelopes.
 */
public class Dhg2EnvActEff
	extends SingleElement {
	
	private static final int stdDhg2EnvActEff = 0x00;
	private final int maxenv = 4;
	private static final int stdPos1 = 0x0105; 
	private static final int stdPos2 = 0x0106; 
	private int envelope = 1;
	
	public Dhg2EnvActEff() {
		this(1);
		System.out.println(ident + " please FIXME");
	}
	
	public Dhg2EnvActEff( int envelope ) {
		System.out.println(ident + " please FIXME envelope act eff");
		setSegment( envelope );  
	}
	
	@Override
	public void definePositionMaxMin() {
		// Resets the positions to envelope 1, so any envelope chosen earlier through setSegment is
		// lost whenever this runs.
		positionS1 		= stdPos1;
		positionS2 		= stdPos2;
		minimum 		= 0x00; 
		maximum 		= 0x1F; 
		standardValue 	= stdDhg2EnvActEff;
	}

	public int getHarmEnvS1() {
		return getS1();
	}

	public int getHarmModS1() {
		return getS1();
	}
	
	/**
	 * Selects the envelope; out of range values fall back to 1.
	 * Each envelope occupies two bytes after the standard position.
	 */
	public void setSegment(int envelope) {
		// Values below 1 or above maxenv (4) are not rejected but silently replaced by envelope 1.
		if (( envelope <  1 ) ||
			( envelope >  maxenv )){
				envelope = 1;	
		}
		this.envelope = envelope;
		// Each envelope is two positions further on: envelope 3 gives 0x0105 + 4 = 0x0109 and
		// 0x0106 + 4 = 0x010A.
		positionS1 = stdPos1 + (envelope-1)*2;
		positionS2 = stdPos2 + (envelope-1)*2;	
		System.out.println(ident + " envelope:" + envelope +" "+ positionS1+" "+positionS2);
	}

}
