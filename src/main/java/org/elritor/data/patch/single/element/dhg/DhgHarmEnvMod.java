package org.elritor.data.patch.single.element.dhg;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * DHG harmonic envelope modifier.
 */
public class DhgHarmEnvMod extends SingleElement{

	private static final int stdDhgHarmEnvMod = 0;
	private static final int stdPos1 = 189, stdPos2 = 190;	// Parameter start , Parameter Stop
	
	private int harmonic = 1;	// DHG harmonic range 1..63
	
	public DhgHarmEnvMod(){
		this(1);
		System.out.println(ident+" please FIXME");
	}
	
	public DhgHarmEnvMod(int harmonic){
		System.out.println(ident+" please FIXME harmonic env mod");
		setSegment(harmonic);
	}
	
	/**
	 * Resets the positions to those of harmonic 1, undoing any offset from setSegment.
	 */
	public void definePositionMaxMin(){
		positionS1 = stdPos1; positionS2 = stdPos2;  minimum = 0; maximum = 11; standardValue = stdDhgHarmEnvMod;
	}

	public int getHarmEnvS1() {
		return getS1();
	}

	/**
	 * Returns the same value as getHarmEnvS1; both read the one slot pair.
	 */
	public int getHarmModS1() {
		return getS1();
	}

	/**
	 * Selects the harmonic (1..63)
	 * 
	 * @param harmonic
	 */
	public void setSegment(int harmonic) {
		// Harmonics outside 1..63 fall back to 1 rather than failing.
		if(harmonic < 1 || harmonic > 63){
			harmonic = 1;
		}
		this.harmonic = harmonic;
		// Two harmonics share a slot pair, so harmonic 63 maps to 189+62=251 and 252, just before
		// the DHG 2 block at 253.
		positionS1 = stdPos1 + ((harmonic-1) / 2) * 2;
		positionS2 = stdPos2 + ((harmonic-1) / 2) * 2;
		System.out.println(ident+" harmonic:"+harmonic+" "+positionS1+" "+positionS2);
	}
	
	
	
}
