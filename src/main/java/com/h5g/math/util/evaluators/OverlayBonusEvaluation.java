package com.h5g.math.util.evaluators;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class OverlayBonusEvaluation {

    /**
     * Draws an overlay for each window position, from the weightsMap table of the symbol there
     * where it has one, else from overlayTable. A negative value means no overlay; each overlay
     * adds {jackpot symbol id, reel, row} to newBonuses.
     */
    public static List<Outcome> evaluateOverlays(EngineRequest request, byte[][] window, List<int[]> newBonuses, WeightedTable overlayTable, Random rng, Map<Integer, WeightedTable> weightsMap) {
        List<Outcome> res = new ArrayList<Outcome>();
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                int overlay = weightsMap.getOrDefault((int) window[reel][row], overlayTable).draw(rng);
                if (overlay >= 0) {
                    newBonuses.add(new int[]{overlay, reel, row});
                    res.add(new ScatterOutcome(overlay, 1, List.of(new int[]{reel, row})));
                }
            }
        }
        return res;
    }
}
