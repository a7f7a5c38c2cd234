/*
 * Represents the level of one of six envelope segments, each in its own slot pair counted from
 * 51/52, with range -31..31 and default 0. Both constructors pass the segment to setSegment, which
 * moves the inherited positions; definePositionMaxMin by itself writes only the segment 1 pair.
 */
package org.elritor.data.patch.single.element.dfgenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * DFG envelope level values.
 */
public class DfgEnvLevel extends SingleElement{

	private static final int stdDfgEnvLevel = 0;
	private static final int stdPos1 = 51, stdPos2 = 52;	// Parameter start , Parameter Stop
	
	private int segment = 1;	// DFG Envelope segment range 1..6
	
	public DfgEnvLevel(){
		this(1);
		System.out.println(ident+" please FIXME");
	}
	
	public DfgEnvLevel(int segment){
		System.out.println(ident+" please FIXME segment");
		setSegment(segment);
	}
	
	public void definePositionMaxMin(){
		positionS1 = stdPos1; positionS2 = stdPos2;  minimum = -31; maximum = 31; standardValue = stdDfgEnvLevel;
	}

	public int getDfgEnvLevelS1() {
		return getS1();
	}

	/**
	 * Selects the envelope segment (1..6)
	 * 
	 * @param envsegment
	 */
	public void setSegment(int envsegment) {
		// Out-of-range input such as 0 or 7 falls back to segment 1 instead of failing.
		if(envsegment < 1 || envsegment > 6){
			envsegment = 1;
		}
		this.segment = envsegment;
		// Segment 4 gives 51+3*2=57 and 58; segment 6 ends at 61 and 62.
		positionS1 = stdPos1 + (segment-1) * 2;
		positionS2 = stdPos2 + (segment-1) * 2;
		System.out.println(ident+" segment:"+segment+" "+positionS1+" "+positionS2);
	}
	
	
	
}
