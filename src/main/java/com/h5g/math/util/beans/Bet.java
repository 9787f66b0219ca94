/*
 * Stake of one spin: ways pays are multiplied by the multiplier, and the tests expect jackpots to
 * be scaled by totalBet.
 */
package com.h5g.math.util.beans;

public class Bet {

    private final long multiplier; // what ways pays are multiplied by
    private final long totalBet;

    public Bet(long multiplier, long totalBet) {
        this.multiplier = multiplier;
        this.totalBet = totalBet;
    }

    public long getMultiplierAsLong() {
        return multiplier;
    }

    public long getTotalBet() {
        return totalBet;
    }
}
