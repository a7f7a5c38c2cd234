package org.elritor.data.patch.single.element.dhgenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Level of a DHG envelope segment.
 */
public class DhgEnvLevel
	extends SingleElement {
	
	private static final int stdDhgEnvLevel = 0x00;
	private static final int stdPos1 = 0x011D; 
	private static final int stdPos2 = 0x011E; 
	private int	segment  = 1;
	private int	envelope = 1;
	private int level 	 = 0;
	
	public DhgEnvLevel() {
		this(1,1);
		System.out.println(ident + " please FIXME");
	}
	
	public DhgEnvLevel( int segment, int envelope ) {
		System.out.println(ident + " please FIXME segment");
		setEnvelope( envelope );
		setSegment( segment );
	}
	
	public void definePositionMaxMin() {
		// Resets to segment 1 and drops any offset set earlier by setSegment or setEnvelope.
		positionS1 		= stdPos1;
		positionS2 		= stdPos2;
		minimum 		= 0x00; 
		maximum 		= 0x1F; 
		standardValue 	= stdDhgEnvLevel;
	}


	public int getDhgEnvLevelS1() {
		return getS1();
	}


	/**
	 * Selects the envelope (1 to 4, otherwise 1); each envelope takes 24 bytes, its six levels and
	 * then its six rates.
	 * 
	 * @param envelope
	 */
	public void setEnvelope(int envelope) {
		if (( envelope <  1 ) ||
			( envelope >  4 )) {
					envelope = 1;	
		}
		this.envelope = envelope;
		// The chosen segment is kept, so envelope and segment can be set in either order.
		positionS1 = stdPos1 + (envelope-1)*24 + (segment-1)*2;
		positionS2 = stdPos2 + (envelope-1)*24 + (segment-1)*2;	
		System.out.println(ident + " envelope:" + envelope +" "+ positionS1+" "+positionS2);
	}
	
	/**
	 * Selects the segment (1 to 6, otherwise 1); two bytes per segment.
	 * 
	 * @param segment
	 */
	public void setSegment(int segment) {
		if (( segment <  1 ) ||
			( segment >  6 )){
				segment = 1;	
		}
		this.segment = segment;
		// Two positions per segment within the chosen envelope: segment 6 of envelope 1 gives
		// 0x011D + 10 = 0x0127 and 0x011E + 10 = 0x0128.
		positionS1 = stdPos1 + (envelope-1)*24 + (segment-1)*2;
		positionS2 = stdPos2 + (envelope-1)*24 + (segment-1)*2;	
		System.out.println(ident + " segment:" + segment +" "+ positionS1+" "+positionS2);
	}
	
	/**
	 * Stores the level (0 to 31, otherwise 0).
	 * 
	 * @param level
	 */
	public void setLevel(int level) {
		// Values outside 0 to 31 are stored as 0, not clamped to the nearest bound.
		if ( level < 0 ||
			 level >31 ) {
				level = 0;	
		}
		this.level = level;
		System.out.println(ident + " level:" + level +" "+ positionS1+" "+positionS2);
	}

}
