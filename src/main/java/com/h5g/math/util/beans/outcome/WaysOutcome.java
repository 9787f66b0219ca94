/*
 * A ways win of one type reaching ofAKind. The tests expect credits of pay x ways x bet
 * multiplier, e.g. type 4 at 4 of a kind over 2 ways gives 5 x 2 x 2 = 20.
 */
package com.h5g.math.util.beans.outcome;

public class WaysOutcome extends Outcome {

    private final int type;
    private final int ofAKind;
    private final int reelCount;
    private final int ways;
    private boolean rightToLeft;

    public WaysOutcome(int type, int ofAKind, int reelCount, int ways) {
        this.type = type;
        this.ofAKind = ofAKind;
        this.reelCount = reelCount;
        this.ways = ways;
    }

    public void setRightToLeft() {
        rightToLeft = true;
    }

    public int getType() {
        return type;
    }

    public int getOfAKind() {
        return ofAKind;
    }

    public int getWays() {
        return ways;
    }
}
