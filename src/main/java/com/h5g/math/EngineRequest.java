/*
 * Carries one spin into doSpin: the context and bet are fixed at construction, while the gaffe and
 * progressive config stay null until their setters run. A gaffe holds one row of stops per spin:
 * row 0 for the base spin, row 1 + i for free spin i.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.ProgressiveConfig;
import com.h5g.math.util.beans.context.Context;

// one spin request from the server; a gaffe, when set, forces the stops (see ReelStops)
public class EngineRequest {

    private final Context context;
    private final Bet bet;
    private int[][] gaffe;
    private ProgressiveConfig progressiveConfig;

    public EngineRequest(Context context, Bet bet) {
        this.context = context;
        this.bet = bet;
    }

    public Context getContext() {
        return context;
    }

    public Bet getBet() {
        return bet;
    }

    public int[][] getGaffe() {
        return gaffe;
    }

    public void setGaffe(int[][] gaffe) {
        this.gaffe = gaffe;
    }

    public ProgressiveConfig getProgressiveConfig() {
        return progressiveConfig;
    }

    public void setProgressiveConfig(ProgressiveConfig progressiveConfig) {
        this.progressiveConfig = progressiveConfig;
    }
}
