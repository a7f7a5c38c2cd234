package org.elritor.data.patch.single.element.ddfenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 *
 *   403  DDF ENV1 Rate<br>
 *   404  DDF ENV1 Rate<br>
 *   405  DDF ENV2 Rate<br>
 *   406  DDF ENV2 Rate<br>
 *   407  DDF ENV3 Rate<br>
 *   408  DDF ENV3 Rate<br>
 *   409  DDF ENV4 Rate<br>
 *   410  DDF ENV4 Rate<br>
 *   411  DDF ENV5 Rate<br>
 *   412  DDF ENV5 Rate<br>
 *   413  DDF ENV6 Rate<br>
 *   414  DDF ENV6 Rate<br>
 *
 */
public class DdfEnvRate extends SingleElement {

    private final static int stdDdfEnvRate = 0;
    private final static int stdPos1 = 403;
    private final static int stdPos2 = 404;

    private int segment = 1;


    public DdfEnvRate() {
        this(1);
        System.out.println(ident + " please FIXME");
    }

    public DdfEnvRate(int segment) {
        System.out.println(ident + " please FIXME segment");
        setSegment(segment);
    }

    /**
     * Rate range is unsigned 0..31; this resets the positions to the segment 1 pair regardless of
     * the constructor's segment.
     */
    public void definePositionMaxMin() {
        positionS1 = stdPos1;
        positionS2 = stdPos2;
        minimum = 0;
        maximum = 31;
        standardValue = stdDdfEnvRate;
    }

    /**
     * getDdfEnvRateS1 method
     * @return work offset
     */
    public int getDdfEnvRateS1() {
        return getS1();
    }

    /**
     * setSegment method setting the env segment
     * @param envsegment env segment
     */
    public void setSegment(int envsegment) {

        // Six segments only; zero, negatives and values above 6 all fall back to segment 1.
        if ((1 <= envsegment) && (envsegment <= 6))
            ;
        else envsegment = 1;
        segment = envsegment;
        // Segment n uses 403+2(n-1) and the next position, so segment 6 gives 413 and 414, just
        // below the level pairs at 415.
        positionS1 = stdPos1 + ((segment - 1) * 2);
        positionS2 = stdPos2 + ((segment - 1) * 2);
        System.out.println(ident + " segment:" + segment + " " + positionS1 + " " + positionS2);
    }
}
