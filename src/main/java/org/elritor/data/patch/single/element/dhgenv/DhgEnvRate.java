package org.elritor.data.patch.single.element.dhgenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 * Rate of a DHG envelope segment.
 */
public class DhgEnvRate
	extends SingleElement {
	
	private static final int stdDhgEnvLevel = 0x00;
	private static final int stdPos1 = 0x0129; 
	private static final int stdPos2 = 0x012A; 
	private int	segment  = 1;
	private int	envelope = 1;
	@SuppressWarnings("unused")
	private int rate 	 = 0;
	
	public DhgEnvRate() {
		this(1,1,1);
		System.out.println(ident + " please FIXME");
	}
	
	public DhgEnvRate( int segment, int envelope, int rate ) {
		System.out.println(ident + " please FIXME segment");
		// The envelope and the segment are applied; the rate argument is ignored.
		setEnvelope( envelope );
		setSegment( segment );
	}
	
	public void definePositionMaxMin() {
		// Resets to segment 1 and drops any offset chosen before.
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
		// Segment 6 of envelope 1 gives 0x0129 + 10 = 0x0133 and 0x012A + 10 = 0x0134.
		positionS1 = stdPos1 + (envelope-1)*24 + (segment-1)*2;
		positionS2 = stdPos2 + (envelope-1)*24 + (segment-1)*2;	
		System.out.println(ident + " segment:" + segment +" "+ positionS1+" "+positionS2);
	}
	
	/**
	 * Stores the rate (0 to 31, otherwise 1).
	 * 
	 * @param rate
	 */
	public void setLevel(int rate) {
		// Values outside 0 to 31, the range of definePositionMaxMin, fall back to 1.
		if ( rate < 0 ||
			 rate >31 ) {
				rate = 1;	
		}
		this.rate = rate;
		System.out.println(ident + " rate:" + rate +" "+ positionS1+" "+positionS2);
	}

}
