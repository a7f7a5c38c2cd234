/*
 * Represents one of nine segments stored in consecutive slot pairs from 479/480, with range 0..63
 * and default 0. Both constructors send the segment through setSegment, which moves the inherited
 * positions; definePositionMaxMin by itself writes only the segment 1 pair.
 */
package org.elritor.data.patch.single.element.dft;

import org.elritor.data.patch.single.element.SingleElement;

/**
 *	One DFT segment
 *
 */
public class DftCx extends SingleElement {
	
	private static final int stdDftCx = 0;
	private static final int stdPos1 = 479, stdPos2 = 480;	// Parameter start , Parameter Stop
	
	private int segment = 1;	// DFT segment range 1..9
	private boolean on = false;
	
	
	public DftCx(){
		this(1);
		System.out.println(ident+" please FIXME");
	}
	
	public DftCx(int segment){
		System.out.println(ident+" please FIXME segment");
		setSegment(segment);
	}
	
	public void definePositionMaxMin(){
		positionS1 = stdPos1; positionS2 = stdPos2;  minimum = 0; maximum = 63; standardValue = stdDftCx;
	}

	
	public void setMaxOn(boolean on){
		
		
		
	}
	
	public int getDftCxS1() {
		return getS1();
	}

	/**
	 * Selects the segment (1..9)
	 * 
	 * @param dftsegment
	 */
	public void setSegment(int dftsegment) {
		// A segment of 0 or 10 is clamped to 1 rather than rejected.
		if(dftsegment < 1 || dftsegment > 9){
			dftsegment = 1;
		}
		this.segment = dftsegment;
		// Segment 9 maps to 479+8*2=495 and 496.
		positionS1 = stdPos1 + (segment-1) * 2;
		positionS2 = stdPos2 + (segment-1) * 2;
		System.out.println(ident+" segment:"+segment+" "+positionS1+" "+positionS2);
	}
	
}
