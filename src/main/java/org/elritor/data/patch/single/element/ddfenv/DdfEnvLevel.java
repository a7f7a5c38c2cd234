package org.elritor.data.patch.single.element.ddfenv;

import org.elritor.data.patch.single.element.SingleElement;

/**
 *
 * 415  DDF ENV1 Level<br>
 * 416  DDF ENV1 Level<br>
 * 417  DDF ENV2 Level<br>
 * 418  DDF ENV2 Level<br>
 * 419  DDF ENV3 Level<br>
 * 420  DDF ENV3 Level<br>
 * 421  DDF ENV4 Level<br>
 * 422  DDF ENV4 Level<br>
 * 423  DDF ENV5 Level<br>
 * 424  DDF ENV5 Level<br>
 * 425  DDF ENV6 Level<br>
 * 426  DDF ENV6 Level<br>
 */
public class DdfEnvLevel extends SingleElement {

    private final static int stdDdfEnvLevel = 0;

    private final static int stdPos1 = 415;
    private final static int stdPos2 = 416;

    private int segment = 1;
    private boolean max = false;

    public DdfEnvLevel() {
        this(1);
        System.out.println(ident + " please FIXME");
    }

    public DdfEnvLevel(int segment) {
        System.out.println(ident + " please FIXME segment");
        setSegment(segment);
    }

    /**
     * Levels are signed, -31..31, unlike the unsigned DDA envelope levels; positions reset to
     * segment 1.
     */
    public void definePositionMaxMin() {
        positionS1 = stdPos1;
        positionS2 = stdPos2;
        minimum = -31;
        maximum = 31;
        standardValue = stdDdfEnvLevel;
    }

    public void setMaxOn(boolean on) {
        max = on;
    }

    /**
     * 	getDdfEnvLevelS1 method
     */
    public int getDdfEnvLevelS1() {
        return getS1();
    }

    public void setSegment(int envsegment) {
        // Only six segments here, one fewer than the DDA envelope; anything outside 1..6 becomes
        // segment 1.
        if ((1 <= envsegment) && (envsegment <= 6)) {
            ;
        } else {
            envsegment = 1;
        }
        segment = envsegment;
        // Segment 6 gives 415+10=425 and 426, the last pair in the table; segment 7 would reach
        // the 427 pair, so the upper bound matters.
        positionS1 = stdPos1 + ((segment - 1) * 2);
        positionS2 = stdPos2 + ((segment - 1) * 2);
        System.out.println(ident + " segment:" + segment + " " + positionS1 + " " + positionS2);
    }
}
