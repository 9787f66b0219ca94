/*
 * Base of every outcome; credits and spins start at 0, so an outcome pays or awards only what is
 * set on it.
 */
package com.h5g.math.util.beans.outcome;

public abstract class Outcome {

    private long creditsValue;
    private int spinsValue; // free spins awarded

    public long getCreditsValue() {
        return creditsValue;
    }

    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }

    public int getSpinsValue() {
        return spinsValue;
    }

    public void setSpinsValue(int spinsValue) {
        this.spinsValue = spinsValue;
    }
}
