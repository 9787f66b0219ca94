/*
 * A win placed by positions. Count is what the producer sets: the bonus symbols shown, 1 for an
 * overlay or social jackpot, and, in the tests, a jackpot's trigger count.
 */
package com.h5g.math.util.beans.outcome;

import java.util.List;

public class ScatterOutcome extends Outcome {

    private final int symbol;
    private final int count;
    private final List<int[]> positions;

    public ScatterOutcome(int symbol, int count, List<int[]> positions) {
        this.symbol = symbol;
        this.count = count;
        this.positions = positions;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getCount() {
        return count;
    }

    public List<int[]> getPositions() {
        return positions;
    }
}
