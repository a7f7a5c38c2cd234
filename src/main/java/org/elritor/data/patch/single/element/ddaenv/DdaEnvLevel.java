/*
 * Describes one value from 0 to 31, default 0, held at a pair of adjacent positions chosen by a
 * segment from 1 to 7. The constructors and setSegment set that pair, while definePositionMaxMin
 * fills in the inherited range and default.
 */
package org.elritor.data.patch.single.element.ddaenv;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaEnvLevel extends SingleElement{

    private final static int stdDfgEnvLevel =   0;
    
    private final static int stdPos1        = 455;
    private final static int stdPos2        = 456;

    private int segment = 1;
    private boolean max = false;
    
	public DdaEnvLevel() {
		this(1);
		System.out.println(ident+" please FIXME");
	}

	public DdaEnvLevel(int segment) {
		System.out.println(ident+" please FIXME segment");
		setSegment(segment);
	}

	/**
	 * Puts the positions back to the segment 1 pair whatever segment is currently set.
	 */
	public void definePositionMaxMin() {
		positionS1   = stdPos1;
		positionS2   = stdPos2;
		minimum      = 0;
		maximum      = 31;
		standardValue= stdDfgEnvLevel;
	}

	public void setMaxOn(boolean on) {
		max = on;
	}
	/**
	 *	getDfgEnvLevelS1 method 
	 *  @return work offset
	 */
	public int getDfgEnvLevelS1() {
		return getS1();
	}
	/**
	 *	setSegment method sets the env segment 
	 *  @param envsegment envloop segment
	 */
	public void setSegment(int envsegment) {
		// Any segment outside 1 to 7, such as 0, 8 or a negative number, falls back to 1.
		if ( (1 <= envsegment) && (envsegment <= 7) ) {
			;
		} else {
			envsegment = 1;
		}
		segment = envsegment;
		// Each segment takes two positions, so segment 4 gives 455 + 3*2 = 461 and 462.
		positionS1   = stdPos1 +((segment-1)*2);
		positionS2   = stdPos2 +((segment-1)*2);
		System.out.println(ident+" segment:"+segment+" "+positionS1+" "+positionS2);
	}
}
