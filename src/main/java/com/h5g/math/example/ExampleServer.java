package com.h5g.math.example;

import com.google.gson.Gson;
import com.h5g.math.EngineRequest;
import com.h5g.math.games.thunderingbuffalojackpotdash.ThunderingBuffaloJackpotDash;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.ProgressiveConfig;
import com.h5g.math.util.beans.SocialJackpot;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;

import java.util.Random;

/**
 * Does the game server's part, which is not part of this project: configures the game, starts it,
 * spins N times with one player's context and prints each response, then the math report.
 * Arguments: N, then the rng seed.
 */
public class ExampleServer {

    public static ThunderingBuffaloJackpotDash createGame(long seed) {
        ThunderingBuffaloJackpotDash game = new ThunderingBuffaloJackpotDash();
        game.setRng(new Random(seed));
        game.setNumberOfStops(3);
        // id, basic type, quantity, wild quantity: 0 wild, 1-4 cards, 5 buffalo and 6 its double, 7 bonus, 8 social jackpot
        game.setSymbols(new Symbol[]{new Symbol(0, 0, 1, 1), new Symbol(1, 1, 1, 1), new Symbol(2, 2, 1, 1),
                new Symbol(3, 3, 1, 1), new Symbol(4, 4, 1, 1), new Symbol(5, 5, 1, 1), new Symbol(6, 5, 2, 1),
                new Symbol(7, 7, 1, 0), new Symbol(8, 8, 1, 0)});
        game.setMaxOfAKind(10); // five reels of at most quantity 2
        game.setReelStrips(new int[][]{{1, 5, 2, 7, 3, 4, 6, 1, 3, 2, 5, 4}, {2, 0, 4, 5, 1, 7, 3, 6, 2, 4, 1, 3},
                {3, 1, 0, 6, 7, 2, 5, 4, 1, 0, 3, 2}, {4, 2, 5, 0, 1, 7, 3, 6, 4, 2, 5, 1}, {5, 3, 1, 7, 2, 0, 4, 6, 3, 5, 1, 2}});
        game.setBonusReelStrips(new int[][]{{5, 6, 1, 7, 2, 5, 3, 4, 6, 5}, {0, 5, 6, 2, 7, 1, 5, 3, 0, 4},
                {5, 0, 6, 3, 7, 5, 1, 4, 6, 2}, {6, 5, 0, 2, 1, 7, 5, 3, 4, 0}, {5, 6, 1, 0, 7, 3, 5, 2, 4, 6}});
        game.setDefaultReelStops(new int[]{0, 0, 0, 0, 0});
        // pay rows: {type, of a kind, pay}
        game.setPays(new int[][]{{0, 3, 50}, {0, 4, 100}, {0, 5, 250}, {1, 3, 5}, {1, 4, 15}, {1, 5, 40},
                {2, 3, 5}, {2, 4, 10}, {2, 5, 30}, {3, 3, 2}, {3, 4, 5}, {3, 5, 20}, {4, 3, 2}, {4, 4, 5}, {4, 5, 15},
                {5, 3, 10}, {5, 4, 20}, {5, 5, 50}, {5, 6, 80}, {5, 7, 120}, {5, 8, 160}, {5, 9, 200}, {5, 10, 300}});
        // free spins by the number of bonus symbols shown
        game.setBonusSymbolType(7);
        game.setBaseBonusSpinAwards(new int[]{0, 0, 0, 8, 10, 15});
        game.setBonusBonusSpinAwards(new int[]{0, 0, 0, 3, 5, 10});
        game.setMaxBonusSpins(20);
        // jackpots 9, 10 and 11: overlays drawn per position (-1 none), values x total bet, trigger counts
        game.setOverlayTypeWT(new WeightedTable[]{new WeightedTable(new int[]{-1, 9, 10, 11}, new int[]{300, 8, 4, 1})});
        game.setJackpotSymbolIndex(new int[]{9, 10, 11});
        game.setJackpotValues(new int[]{10, 50, 250});
        game.setJackpotTriggerTimes(new int[]{10, 20, 30});
        game.setSocialJackpot(new SocialJackpot(8));
        return game;
    }

    public static void main(String[] args) {
        ThunderingBuffaloJackpotDash game = createGame(Long.parseLong(args[1]));
        game.initializeEngine();
        Context context = game.createContext();
        Gson gson = new Gson();
        for (int i = 0; i < Integer.parseInt(args[0]); i++) {
            EngineRequest request = new EngineRequest(context, new Bet(2, 100));
            request.setProgressiveConfig(new ProgressiveConfig(0.01, 5000));
            System.out.println(gson.toJson(game.doSpin(request)));
        }
        System.out.println(game.calculate());
    }
}
