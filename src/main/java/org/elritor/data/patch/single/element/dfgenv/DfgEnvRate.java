package org.elritor.data.patch.single.element.dfgenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * DFG envelope rate values.
 */
public class DfgEnvRate extends SingleElement{

	private static final int stdDfgEnvRate = 0;
	private static final int stdPos1 = 39, stdPos2 = 40;	// Parameter start , Parameter Stop
	
	private int segment = 1;	// DFG Envelope segment range 1..6
	private boolean loop = false;
	
	public DfgEnvRate(){
		this(1);
		System.out.println(ident+" please FIXME");
	}
	
	public DfgEnvRate(int segment){
		System.out.println(ident+" please FIXME segment");
		setSegment(segment);
	}
	
	/**
	 * Sets the loop flag; only applies to segment 1
	 * 
	 * @param on
	 */
	public void setLoopOn(boolean on){
		// Calls on any segment other than 1 are ignored, so loop stays false there.
		if(segment != 1) return;
		loop = on;
	}
	
	/**
	 * Resets the positions to those of segment 1 and drops any offset from setSegment.
	 */
	public void definePositionMaxMin(){
		positionS1 = stdPos1; positionS2 = stdPos2;  minimum = 0; maximum = 31; standardValue = stdDfgEnvRate;
	}

	public int getDfgEnvRateS1() {
		return getS1();
	}

	/**
	 * Selects the envelope segment (1..6)
	 * 
	 * @param envsegment
	 */
	public void setSegment(int envsegment) {
		// Out-of-range segments fall back to 1 rather than failing.
		if(envsegment < 1 || envsegment > 6){
			envsegment = 1;
		}
		this.segment = envsegment;
		// Two slots per segment, so segment 6 maps to 39+10=49 and 50, the last pair.
		positionS1 = stdPos1 + (segment-1) * 2;
		positionS2 = stdPos2 + (segment-1) * 2;
		System.out.println(ident+" segment:"+segment+" "+positionS1+" "+positionS2);
	}
	
	
}
