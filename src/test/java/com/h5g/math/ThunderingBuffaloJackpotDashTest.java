/*
 * Runs the game as ExampleServer configures it, mostly with gaffed stops, and checks the results
 * against values worked by hand from the example strips and pays. The tests cover the reshaped pay
 * table and default window, ways pays, free spins with capped retriggers, and overlay jackpots
 * accumulating in the context. They also cover the social jackpot and the hit-probability report.
 * Every request bets multiplier 2 on a total bet of 100.
 */
package com.h5g.math;

import com.h5g.math.example.ExampleServer;
import com.h5g.math.games.thunderingbuffalojackpotdash.ThunderingBuffaloJackpotDash;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.ProgressiveConfig;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.ContextOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.beans.outcome.WaysOutcome;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

// the game as the example configures and runs it
class ThunderingBuffaloJackpotDashTest {

    // window {3,4,6} {0,4,5} {0,6,7} {4,2,5} {2,5,3}; 3 and 5 bonus symbols on the base reels, 5 on the bonus reels
    static final int[] WAYS = {4, 1, 2, 0, 11}, BASE_3 = {3, 5, 4, 0, 0}, BASE_5 = {3, 5, 4, 5, 3}, FREE_5 = {3, 4, 4, 5, 4};

    /**
     * JUnit makes a new instance for each test method, so setters one test calls on the game never
     * reach another test.
     */
    ThunderingBuffaloJackpotDash game = ExampleServer.createGame(7);

    EngineResponse spin(Context context, double socialHitChance, int[]... gaffe) {
        EngineRequest request = new EngineRequest(context, new Bet(2, 100));
        // No gaffe rows give a null gaffe, so the stops are not forced.
        request.setGaffe(gaffe.length > 0 ? gaffe : null);
        // SocialJackpot compares nextDouble, which lies in [0, 1), against the chance, so 1 always
        // hits and 0 never does.
        request.setProgressiveConfig(new ProgressiveConfig(socialHitChance, 5000));
        return game.doSpin(request);
    }

    static <T> List<T> outcomes(SpinRecord spin, Class<T> type) {
        return spin.getOutcomes().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void initializeEngineReshapesPaysAndBuildsDefaultWindow() {
        // Reel 0 at stop 11 shows strip[11] = 4, then wraps to strip[0] = 1 and strip[1] = 5.
        game.setDefaultReelStops(new int[]{11, 0, 0, 0, 0});
        game.initializeEngine();
        // One row per symbol id and one column per count up to maxOfAKind 10; type 5's 3 of a kind
        // pays 10 in column 2.
        assertEquals(9, game.getPays().length);
        assertArrayEquals(new int[]{0, 0, 10, 20, 50, 80, 120, 160, 200, 300}, game.getPays()[5]);
        assertArrayEquals(new byte[]{4, 1, 5}, game.defaultVisibleWindow[0]); // wraps at the strip's end
        assertArrayEquals(new byte[]{2, 0, 4}, game.defaultVisibleWindow[1]);
    }

    @Test
    void baseSpinPaysWaysWithWildsAndQuantities() {
        game.initializeEngine();
        Context context = game.createContext();
        SpinRecord spin = spin(context, 0, WAYS).getSpins().get(0);
        assertArrayEquals(WAYS, spin.getStops());
        assertArrayEquals(new byte[]{2, 5, 3}, spin.getVisibleWindow()[4]);
        // type, of a kind, ways, credits = pay x ways x multiplier 2
        String wins = outcomes(spin, WaysOutcome.class).stream().sorted((a, b) -> a.getType() - b.getType())
                .map(w -> w.getType() + ":" + w.getOfAKind() + ":" + w.getWays() + ":" + w.getCreditsValue()).toList().toString();
        // Type 3 runs 3 reels on wilds over 1 way: 2 x 1 x 2 = 4. Type 4 has a wild or a 4 on reel
        // 1, giving 2 ways to 4 of a kind: 5 x 2 x 2 = 20. Type 5 counts 2 for each double, so 2 +
        // 1 + 2 + 1 + 1 = 7 over 2 x 2 ways: 120 x 4 x 2 = 960.
        assertEquals("[3:3:1:4, 4:4:2:20, 5:7:4:960]", wins);

        SpinRecord random = spin(context, 0).getSpins().get(0);
        for (int reel = 0; reel < 5; reel++) {
            int[] strip = game.getReelStrips()[reel];
            assertEquals(strip[(random.getStops()[reel] + 2) % strip.length], random.getVisibleWindow()[reel][2]);
        }
    }

    @Test
    void freeSpinsArePlayedOnBonusReelsWithRetriggers() {
        game.initializeEngine();
        List<SpinRecord> spins = spin(game.createContext(), 0, BASE_3, new int[]{3, 4, 4, 0, 0}).getSpins();
        // BASE_3 shows one bonus symbol on each of reels 0 to 2, for 8 spins; the forced free spin
        // shows three on the bonus reels.
        assertEquals(8, spins.get(0).getSpinsWon());
        assertEquals(3, spins.get(1).getSpinsWon()); // retrigger from the bonus table
        // Every spin won is played, plus the base spin.
        assertEquals(spins.stream().mapToInt(SpinRecord::getSpinsWon).sum() + 1, spins.size());
        for (SpinRecord free : spins.subList(1, spins.size())) {
            assertTrue(free.isBonus());
            assertEquals(game.getBonusReelStrips()[4][free.getStops()[4]], free.getVisibleWindow()[4][0]);
            // Recomputed with the base pay table, so free spins must pay like base spins.
            long credits = game.evaluate(free.getVisibleWindow(), new Bet(2, 100), game.getSymbols(), game.getPays()).stream().mapToLong(Outcome::getCreditsValue).sum();
            assertEquals(credits, outcomes(free, WaysOutcome.class).stream().mapToLong(Outcome::getCreditsValue).sum());
        }
    }

    @Test
    void retriggerThatCrossesTheMaxIsCut() {
        game.initializeEngine();
        List<SpinRecord> spins = spin(game.createContext(), 0, BASE_5, FREE_5, FREE_5).getSpins();
        // BASE_5 shows a bonus symbol on every reel, and FREE_5 does the same on the bonus reels.
        assertEquals(15, spins.get(0).getSpinsWon());
        assertEquals(5, spins.get(1).getSpinsWon()); // 10 won, 20 - 15 left
        assertEquals(5, outcomes(spins.get(2), ScatterOutcome.class).get(0).getCount());
        assertEquals(21, spins.size());
        assertEquals(0, spins.subList(2, 21).stream().mapToInt(SpinRecord::getSpinsWon).sum());

        game.setMaxBonusSpins(12); // the base award alone is over the max
        spins = spin(game.createContext(), 0, BASE_5, FREE_5).getSpins();
        assertEquals(0, spins.get(1).getSpinsWon());
        assertEquals(13, spins.size());
    }

    @Test
    void jackpotAccumulatesOverSpinsAndPaysAtItsTrigger() {
        game.setOverlayTypeWT(new WeightedTable[]{new WeightedTable(new int[]{9}, new int[]{1})});
        // Jackpot 9 now triggers at 30, not 10, so it is reached on the third spin: 12, 24, then
        // 36.
        game.setJackpotTriggerTimes(new int[]{30, 20, 30});
        game.initializeEngine();
        // no overlays on the three J positions of the window: 12 a spin
        game.setWeightsMap(Map.of(4, new WeightedTable(new int[]{-1}, new int[]{1})));
        Context context = game.createContext();
        ContextOutcome first = outcomes(spin(context, 0, WAYS).getSpins().get(0), ContextOutcome.class).get(0);
        SpinRecord second = spin(context, 0, WAYS).getSpins().get(0);
        // Slot 0 counts jackpot 9's overlays, and slot 3 grows by 1 each spin.
        assertArrayEquals(new int[]{24, 0, 0, 2, 0}, outcomes(second, ContextOutcome.class).get(0).getValues());
        assertEquals(State.Updated, context.getState());
        assertFalse(context.isFinal());

        SpinRecord third = spin(context, 0, WAYS).getSpins().get(0);
        // The jackpot outcome carries its trigger count 30 and pays value 10 x total bet.
        ScatterOutcome jackpot = outcomes(third, ScatterOutcome.class).stream().filter(o -> o.getCount() == 30).findFirst().orElseThrow();
        assertEquals(9, jackpot.getSymbol());
        assertEquals(10 * 100, jackpot.getCreditsValue());
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, outcomes(third, ContextOutcome.class).get(0).getValues());
        assertArrayEquals(new int[]{12, 0, 0, 1, 0}, first.getValues()); // earlier response unchanged
    }

    @Test
    void contextResetsAndIsFinalWhileNoAccumulatorHoldsAValue() {
        game.setOverlayTypeWT(new WeightedTable[]{new WeightedTable(new int[]{-1}, new int[]{1})});
        game.initializeEngine();
        Context context = game.createContext();
        spin(context, 0);
        ContextOutcome outcome = outcomes(spin(context, 0).getSpins().get(0), ContextOutcome.class).get(0);
        assertArrayEquals(new int[]{0, 0, 0, 2, 0}, outcome.getValues()); // the counter slot does not count
        // Both spins leave the accumulators at 0, so the context is Reset and final.
        assertEquals(State.Reset, context.getState());
        assertTrue(context.isFinal());
    }

    @Test
    void socialJackpotHitsWithoutCoveringTheBonusSymbol() {
        game.initializeEngine();
        // BASE_5 puts bonus symbols on five positions, which the social symbol must avoid.
        EngineResponse hit = spin(game.createContext(), 1, BASE_5);
        SpinRecord spin = hit.getSpins().get(0);
        ScatterOutcome social = outcomes(spin, ScatterOutcome.class).stream().filter(o -> o.getSymbol() == 8).findFirst().orElseThrow();
        int[] position = social.getPositions().get(0);
        assertEquals(8, spin.getVisibleWindow()[position[0]][position[1]]);
        assertEquals(5000, social.getCreditsValue());
        assertEquals(15, spin.getSpinsWon()); // all 5 bonus symbols still show
        assertTrue(hit.isSocialJackpotHit());

        // With chance 0 the flag stays false and no symbol-8 outcome appears.
        EngineResponse miss = spin(game.createContext(), 0, BASE_5);
        assertFalse(miss.isSocialJackpotHit());
        assertTrue(outcomes(miss.getSpins().get(0), ScatterOutcome.class).stream().noneMatch(o -> o.getSymbol() == 8));
    }

    @Test
    void hitProbabilitiesMatchAHandCount() {
        ThunderingBuffaloJackpotDash small = new ThunderingBuffaloJackpotDash();
        // A, and a double A whose wilds count 2; one row
        small.setSymbols(new Symbol[]{new Symbol(0, 0, 1, 1), new Symbol(1, 1, 1, 1), new Symbol(2, 1, 2, 2), new Symbol(3, 3, 1, 1)});
        // One row: reel 0 shows A or double A, reel 1 a wild or type 3, reel 2 A or type 3.
        int[][] strips = {{1, 2}, {0, 3}, {1, 3}};
        small.setReelStrips(strips);
        small.setBonusReelStrips(strips);
        small.setNumberOfStops(1);
        small.setMaxOfAKind(5);
        // A: 1/2 x (1 with 1/2, 2 with 1/4, 3 with 1/4); double A: 1/2 x (2 with 1/2, 4 with 1/4, 5 with 1/4)
        String line = "1: 0.250000 0.375000 0.125000 0.125000 0.125000\n";
        // The base and bonus strips match, so both sections print one line. Only type 1 shows,
        // because reel 0 holds no other type and empty types are skipped.
        assertEquals("BASE HIT PROBABILITIES:\n" + line + "\nBONUS HIT PROBABILITIES:\n" + line, small.calculate());
    }
}
