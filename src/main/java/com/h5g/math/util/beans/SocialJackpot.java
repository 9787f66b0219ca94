package com.h5g.math.util.beans;

import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// a jackpot shared between players, whose chance and value the server sends with each request
public class SocialJackpot {

    private final int symbolId;
    private ProgressiveConfig progressiveConfig;

    public SocialJackpot(int symbolId) {
        this.symbolId = symbolId;
    }

    public void setProgressiveConfig(ProgressiveConfig progressiveConfig) {
        this.progressiveConfig = progressiveConfig;
    }

    /**
     * On a hit, writes the jackpot symbol into the window at a random position whose id is not
     * among excludedIds and returns its outcome; on a miss returns nothing.
     */
    public List<Outcome> generateOutcomeAndUpdateResponse(EngineResponse response, Bet bet, int[][] gaffe, byte[][] window, int[] excludedIds, Random rng) {
        List<Outcome> res = new ArrayList<Outcome>();
        if (rng.nextDouble() >= progressiveConfig.getHitChance()) {
            return res;
        }
        List<int[]> free = new ArrayList<int[]>();
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                boolean excluded = false;
                for (int id : excludedIds) {
                    excluded |= window[reel][row] == id;
                }
                if (!excluded) {
                    free.add(new int[]{reel, row});
                }
            }
        }
        int[] position = free.get(rng.nextInt(free.size()));
        window[position[0]][position[1]] = (byte) symbolId;
        ScatterOutcome outcome = new ScatterOutcome(symbolId, 1, List.of(position));
        outcome.setCreditsValue(progressiveConfig.getJackpotValue());
        res.add(outcome);
        response.setSocialJackpotHit(true);
        return res;
    }
}
