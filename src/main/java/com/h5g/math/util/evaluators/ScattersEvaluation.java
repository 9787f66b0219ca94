/*
 * Counts bonus symbols anywhere on the window and looks up free spins by that count, returning at
 * most one outcome.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {

    // bonus symbols anywhere on the window; awards[count] free spins where the table gives any
    public static List<Outcome> evaluateBonus(byte[][] window, Symbol[] symbols, int bonusSymbolType, int[] awards) {
        List<Outcome> res = new ArrayList<Outcome>();
        List<int[]> positions = new ArrayList<int[]>();
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                // Matched by basic type, so every id sharing the bonus type counts.
                if (symbols[window[reel][row]].getBasicType() == bonusSymbolType) {
                    positions.add(new int[]{reel, row});
                }
            }
        }
        int count = positions.size();
        // A count past the table's end, or one with a 0 entry, awards nothing: with {0, 0, 0, 8,
        // 10, 15}, 3 symbols give 8 spins and 6 give none.
        if (count < awards.length && awards[count] > 0) {
            ScatterOutcome outcome = new ScatterOutcome(bonusSymbolType, count, positions);
            outcome.setSpinsValue(awards[count]);
            res.add(outcome);
        }
        return res;
    }
}
