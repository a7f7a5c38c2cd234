package org.elritor.data.patch.single.element.ddaenv;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *  <p>
 *	 441  DDA ENV1 Rate<br>
 *   442  DDA ENV1 Rate<br>
 *   443  DDA ENV2 Rate<br>
 *   444  DDA ENV2 Rate<br>
 *   445  DDA ENV3 Rate<br>
 *   446  DDA ENV3 Rate<br>
 *   447  DDA ENV4 Rate<br>
 *   448  DDA ENV4 Rate<br>
 *   449  DDA ENV5 Rate<br>
 *   450  DDA ENV5 Rate<br>
 *   451  DDA ENV6 Rate<br>
 *   452  DDA ENV6 Rate<br>
 *   453  DDA ENV7 Rate<br>
 *   454  DDA ENV7 Rate<br>
 *	</p>
 */
public class DdaEnvRate extends SingleElement{

    private final static int stdDdaEnvRate  =   0;
    private final static int stdPos1        = 441;
    private final static int stdPos2        = 442;

    private int     segment = 1;
    private boolean mod     = false;


	public DdaEnvRate() {
		this(1);
		System.out.println(ident+" please FIXME");
	}

	/**
	 * Position pair is derived from the segment here, so a later definePositionMaxMin call would
	 * move it back to segment 1.
	 */
	public DdaEnvRate(int segment) {
		System.out.println(ident+" please FIXME segment");
		setSegment(segment);
	}

	/**
	 *
	 * setModOn method.
	 * @param on mod flag
	 */
	public void setModOn(boolean on) {
		mod = on;
	}

	/**
	 * Always points at the segment 1 pair, overriding any segment chosen in the constructor; rate
	 * range is 0..31.
	 */
	public void definePositionMaxMin() {
		positionS1   = stdPos1;
		positionS2   = stdPos2;
		minimum      = 0;
		maximum      = 31;
		standardValue= stdDdaEnvRate;
	}
	/**
	 *
	 * getDdaEnvRateS1 method
	 * @return work offset
	 */
	public int getDdaEnvRateS1() {
		return getS1();
	}
	/**
	 *
	 * setSegment method setting the env segment
	 * @param envsegment env segment
	 */
	public void setSegment(int envsegment) {

		// Out-of-range segments, including zero and negatives, silently become segment 1 instead
		// of throwing.
		if ( (1 <= envsegment) && (envsegment <= 7) )
			;
		else envsegment = 1;
		segment = envsegment;
		// Two positions per segment starting at 441: segment 2 gives 443 and 444, segment 7 gives
		// 453 and 454, matching the table above.
		positionS1   = stdPos1 +((segment-1)*2);
		positionS2   = stdPos2 +((segment-1)*2);
		System.out.println(ident+" segment:"+segment+" "+positionS1+" "+positionS2);
	}
}
