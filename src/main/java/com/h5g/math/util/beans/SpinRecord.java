/*
 * Records one spin's stops, window and outcomes. Free spins won are summed from the outcomes on
 * each call rather than stored, so changing an outcome's spins changes the award.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class SpinRecord {

    private final int[] stops;
    private byte[][] visibleWindow;
    private boolean isBonus;
    private final List<Outcome> outcomes = new ArrayList<>();

    public SpinRecord(int[] stops) {
        this.stops = stops;
    }

    public void addOutcome(Outcome outcome) {
        outcomes.add(outcome);
    }

    public void addOutcomes(List<Outcome> outcomes) {
        this.outcomes.addAll(outcomes);
    }

    // the free spins that this spin's outcomes award
    public int getSpinsWon() {
        int spins = 0;
        for (Outcome outcome : outcomes) {
            spins += outcome.getSpinsValue();
        }
        return spins;
    }

    public boolean bonusTriggered() {
        return getSpinsWon() > 0;
    }

    // the outcomes that award spins award n instead
    public void setSpinsForAllWins(int n) {
        // Only outcomes already awarding spins change, so n = 0 cancels an award but keeps the
        // outcome. The tests expect a retrigger of 10, with 15 of 20 spins used, to be cut to 5,
        // and one at the maximum to be cut to 0 while still showing its count.
        for (Outcome outcome : outcomes) {
            if (outcome.getSpinsValue() > 0) {
                outcome.setSpinsValue(n);
            }
        }
    }

    public int[] getStops() {
        return stops;
    }

    public byte[][] getVisibleWindow() {
        return visibleWindow;
    }

    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public void setIsBonus() {
        isBonus = true;
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }
}
