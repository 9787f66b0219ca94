package com.h5g.math.util.beans;

// sent by the server with each request: the chance that a spin hits the social jackpot, and its value
public class ProgressiveConfig {

    private final double hitChance;
    private final long jackpotValue;

    public ProgressiveConfig(double hitChance, long jackpotValue) {
        this.hitChance = hitChance;
        this.jackpotValue = jackpotValue;
    }

    public double getHitChance() {
        return hitChance;
    }

    public long getJackpotValue() {
        return jackpotValue;
    }
}
