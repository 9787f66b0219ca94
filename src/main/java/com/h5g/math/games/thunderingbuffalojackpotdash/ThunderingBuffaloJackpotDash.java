/*
 * Runs one spin of a ways-pay slot that also keeps a jackpot meter between spins. The base game
 * draws stops and builds a window. Overlay evaluation then reports jackpot symbols, which feed
 * per-symbol accumulators held in the request's array context. Ways and bonus-symbol wins are paid
 * next, and any triggered free spins are played, capped at a maximum count. The accumulator array
 * is cloned from the context at the start, changed by evaluateJackpot, and written back at the
 * end. Once every accumulator is zero, the context is marked Reset and final.
 */
package com.h5g.math.games.thunderingbuffalojackpotdash;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.SocialJackpot;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;
import com.h5g.math.util.beans.outcome.ContextOutcome;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.beans.outcome.WaysOutcome;
import com.h5g.math.util.calculators.WaysCalculation;
import com.h5g.math.util.evaluators.OverlayBonusEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.Memory;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThunderingBuffaloJackpotDash extends SlotEngine {


    /**
     * Indexed as pays[basic type][of-a-kind minus one] by evaluate; initializeEngine reshapes it
     * from the configured table.
     */
    private int[][] pays;
    private SocialJackpot socialJackpot;
    private int bonusSymbolType;
    private int maxBonusSpins;
    private int[] baseBonusSpinAwards;
    private int[] bonusBonusSpinAwards;
    /**
     * Only element 0 is read, as the weights for base-game overlay evaluation.
     */
    private WeightedTable[] overlayTypeWT; // jackpot stuff
    /**
     * One multiplier per accumulator: a triggered jackpot i pays jackpotValues[i] times the total
     * bet.
     */
    private int[] jackpotValues;
    /**
     * Only element 0 is read as a symbol index: accumulator i stands for symbol
     * jackpotSymbolIndex[0] + i, while the array's length sets how many accumulators the context
     * holds.
     */
    private int[] jackpotSymbolIndex;
    /**
     * One threshold per accumulator: when a count reaches it, that jackpot pays.
     */
    private int[] jackpotTriggerTimes;
    private int[] betLevels;
    /**
     * Handed to overlay evaluation on every base spin.
     */
    private Map<Integer, WeightedTable> weightsMap;

    @Override
    public void initializeEngine() {
      // Reshapes the pay table by symbol count and maximum of-a-kind into the rows that evaluate
      // indexes.
      setPays(ArrayHelper.reParseIntPaytable(getPays(), getNumberOfSymbols(), getMaxOfAKind()));
      defaultVisibleWindow = VisibleWindow.generateVisibleWindow(getDefaultReelStops(), getReelStrips(), getNumberOfReels(), getNumberOfStops());
      // Replaces any map given through setWeightsMap before this call.
      weightsMap = new HashMap<>();
   }

    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();

        // get context array
        int[] jackpotArray = ((ArrayContext) request.getContext()).getTheArray().clone();

        // track windows and stops
        int[] stops;
        byte[][] visibleWindow;
        // Set once the running free-spin total reaches getMaxBonusSpins; from then on, later free
        // spins award none.
        boolean maxFreeSpinsAwarded = false;

        // get base game reels and stops
        stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips());
        visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());

        // track base game spin
        SpinRecord baseSpin = new SpinRecord(stops);



        // social jackpot
        if (getSocialJackpot() != null) {
            // The progressive config comes from this request before outcomes are generated; the
            // bonus symbol type is passed along with the window.
            getSocialJackpot().setProgressiveConfig(request.getProgressiveConfig());
            baseSpin.addOutcomes(getSocialJackpot().generateOutcomeAndUpdateResponse(response, request.getBet(), request.getGaffe(), visibleWindow, new int[]{getBonusSymbolType()}, getRng()));
        }

        baseSpin.setVisibleWindow(visibleWindow);

        // grab bonus array values and add breadcrumbs to outcomes
        List<int[]> newBonuses = new ArrayList<int[]>();
        // Recorded before overlays and evaluateJackpot change the array, so this outcome holds the
        // counts as they stood when the spin began.
        baseSpin.addOutcome(preSpinArrayValues(jackpotArray));

        // newBonuses is passed in empty and is the list evaluateJackpot reads next, so any jackpot
        // symbols it counts come from this call; this call must stay first.
        baseSpin.addOutcomes(OverlayBonusEvaluation.evaluateOverlays(request, visibleWindow, newBonuses, getOverlayTypeWT()[0], getRng(), getWeightsMap()));
        // Changes jackpotArray in place; that same array is written back to the context after the
        // free spins.
        baseSpin.addOutcomes(evaluateJackpot(request, jackpotArray, newBonuses, getJackpotValues()));

        // evaluate outcomes
        baseSpin.addOutcomes(evaluate(visibleWindow, request.getBet(), getSymbols(), getPays()));
        // Uses the base award table; the spins won here become the initial free-spin count.
        baseSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBaseBonusSpinAwards()));

        // add base game spin to response
        response.addSpin(baseSpin);

        if (baseSpin.bonusTriggered()) {
            int totalFreeSpinsAwarded = baseSpin.getSpinsWon();
            // the initial award alone may already reach the max
            maxFreeSpinsAwarded = getMaxBonusSpins() <= totalFreeSpinsAwarded;

            // The loop bound is re-read on each pass, so retriggers extend the bonus, but no more
            // than getMaxBonusSpins free spins are ever played.
            for (int spin = 0; spin < totalFreeSpinsAwarded && spin < getMaxBonusSpins(); spin++) {

                // generate next bonus spin reel stops and window
                stops = (request.getGaffe() != null) ? ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), spin, getRng(), getNumberOfReels()) : ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips());
                // Bonus spins use the bonus strips for both stops and window.
                visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());

                // generate free spin instance and evaluate its outcomes
                SpinRecord bonusSpin = new SpinRecord(stops);
                bonusSpin.setIsBonus();

                bonusSpin.setVisibleWindow(visibleWindow);
                bonusSpin.addOutcomes(evaluate(visibleWindow, request.getBet(), getSymbols(), getPays()));
                // Retriggers inside the bonus use their own award table.
                bonusSpin.addOutcomes(ScattersEvaluation.evaluateBonus(visibleWindow, getSymbols(), getBonusSymbolType(), getBonusBonusSpinAwards()));

                totalFreeSpinsAwarded += bonusSpin.getSpinsWon();

                // Capping example: with a max of 50, 45 awarded before this spin and 10 won here,
                // the total is 55. That is above 50, so spins for all wins becomes 50 - (55 - 10)
                // = 5.
                if (maxFreeSpinsAwarded) {
                    // if we have already hit the max at the point of triggering freespins this becomes 0 on all subsequent FS spins.
                    bonusSpin.setSpinsForAllWins(0);
                } else if (getMaxBonusSpins() < totalFreeSpinsAwarded) {
                    // if max is reached allow the spin to complete and use up remaining freespins to pay wins but do not award more FS
                    bonusSpin.setSpinsForAllWins(getMaxBonusSpins() - (totalFreeSpinsAwarded - bonusSpin.getSpinsWon()));
                }

                // An exact hit, such as 45 plus 5 reaching 50, needs no capping but still sets the
                // flag.
                if (getMaxBonusSpins() <= totalFreeSpinsAwarded) {
                    // if max freespins was reached during initial awards or this spin then set the flag
                    maxFreeSpinsAwarded = true;
                }

                response.addSpin(bonusSpin);
            }
        }

        // put our jackpot values back into context
        Memory.updateArrayContext(request.getContext(), jackpotArray);

        // reset the context once no jackpot accumulator holds a value
        if (request.getContext().getState() == State.Updated) {
            // Only reached when the context reports Updated. A spin that paid a jackpot has zeroed
            // every accumulator, so it reaches the Reset branch here.
            boolean resetFlag = true;
            // ignore the 2 extra slots
            for (int i = 0; i < jackpotArray.length - 2; i++) {
                // if any accumulators are nonzero then do not reset
                if (jackpotArray[i] != 0) {
                    resetFlag = false;
                    break;
                }
            }
            if (resetFlag) {
                request.getContext().setState(State.Reset);
                request.getContext().setFinal(true);
            }else{
                // Final is cleared whenever any accumulator still holds a count.
                request.getContext().setFinal(false);
            }
        }

        // expose the context values as an outcome
        baseSpin.addOutcome(new ContextOutcome(request.getContext()));

        return response;
    }

    /**
     * Builds one pair of [symbol index, count] for each accumulator, leaving out the two extra
     * slots. For example, with jackpotSymbolIndex[0] = 12 and counts {3, 0}, it gives {12, 3} and
     * {13, 0}. The pairs are wrapped in a ScatterOutcome built with the fixed values 99 and 0.
     */
    private Outcome preSpinArrayValues(int[] jackpotArray) {
        List<int[]> values = new ArrayList<int[]>();
        for (int i = 0; i < jackpotArray.length - 2; i++) {
            values.add(new int[]{i + getJackpotSymbolIndex()[0], jackpotArray[i]});
        }
        return new ScatterOutcome(99, 0, values);
    }

    /**
     * With four jackpot symbols this gives six slots. Indices 0 to 3 are accumulators, index 4 is
     * incremented on every evaluateJackpot call, and index 5 is not touched by the code here.
     */
    @Override
    public Context createContext() {
        // one accumulator per jackpot symbol plus 2 extra slots
        return Memory.createNewArrayContext(new int[getJackpotSymbolIndex().length + 2]);
    }

    /**
     * Adds one to an accumulator for each entry in newBonuses and one to the second-to-last slot.
     * It then pays every accumulator at or above its trigger count. For example, with a trigger of
     * 5 and a count of 4, one new symbol makes 5, which pays jackpots[0] times the total bet. If
     * anything paid, all slots except the last are zeroed, including accumulators that did not
     * pay.
     */
    public List<Outcome> evaluateJackpot(EngineRequest request, int[] jackpotArray, List<int[]> newBonuses, int[] jackpots) {
        // accumulate and conditionally pay jackpots
        List<Outcome> res = new ArrayList<Outcome>();

        // update array values
        for (int i = 0; i < newBonuses.size(); i++) {
            // bonus[0] must lie between jackpotSymbolIndex[0] and that value plus the accumulator
            // count minus one, or the index falls outside the array.
            int[] bonus = newBonuses.get(i);
            // get the correct accumulator slot and increment
            jackpotArray[bonus[0] - getJackpotSymbolIndex()[0]]++;
        }
        // "new" level1 jackpot triggered, increment
        jackpotArray[jackpotArray.length - 2]++;

        boolean jackpotAwarded = false;

        // check if any jackpots were triggered
        for (int i = 0; i < jackpotArray.length - 2; i++) {
            if (jackpotArray[i] >= getJackpotTriggerTimes()[i]) {
                // The trigger count serves as the of-a-kind value, and the position list is empty.
                ScatterOutcome outcome = new ScatterOutcome(i + getJackpotSymbolIndex()[0], getJackpotTriggerTimes()[i], new ArrayList<int[]>());
                outcome.setCreditsValue(jackpots[i] * request.getBet().getTotalBet());
                jackpotAwarded = true;
                res.add(outcome);
            }
        }

        // if a jackpot was awarded reset every slot except the last one
        if (jackpotAwarded) {
            // The bound of length - 1 also clears the second-to-last slot, while the last slot
            // keeps its value.
            for (int i = 0; i < jackpotArray.length - 1; i++) {
                jackpotArray[i] = 0;
            }
        }

        return res;
    }

    /**
     * Computes left-to-right ways wins for each basic type shown on the first reel. On each reel
     * it counts positions holding that type or a wild (id 0) and takes the largest quantity among
     * them. Quantities add up to the of-a-kind, and counts multiply into ways, until a reel
     * contributes no quantity.
     */
    public List<Outcome> evaluate(byte[][] visibleWindow, Bet bet, Symbol[] symbols, int[][]pays) {
        List<Outcome> wins = new ArrayList();

        ArrayList<ArrayList<Symbol>> theReelPicture = new ArrayList<ArrayList<Symbol>>(visibleWindow.length); //[reel][row]
        HashMap<Integer, Symbol> leftmostBasicTypes = new HashMap<Integer, Symbol>();

        // set up reel picture
        for (int reel = 0; reel < visibleWindow.length; reel++) {
            theReelPicture.add(reel, new ArrayList<Symbol>(visibleWindow[reel].length));
            for (int row = 0; row < visibleWindow[reel].length; row++) {
                theReelPicture.get(reel).add(row, symbols[visibleWindow[reel][row]]);
            }
        }

        // get the symbols visible on reel 0
        for (Symbol currentSymbol : theReelPicture.get(0)) {
            // A later symbol of the same basic type on reel 0 replaces an earlier one, and its
            // wild quantity is what wilds contribute below.
            leftmostBasicTypes.put(currentSymbol.getBasicType(), currentSymbol);
        }

        // ways calc logic
        for (Integer currentType : leftmostBasicTypes.keySet()) {
            int currentWays = 1;
            int currentOfAKind = 0;
            int currentReelCount = 0;

            // check all visible positions per reel for the symbol, wilds, and their modifiers
            for (ArrayList<Symbol> currentReel : theReelPicture) {

                int currentCount = 0;
                int currentQuantity = 0;

                for (Symbol currentSymbol : currentReel) {
                    if (currentSymbol.getBasicType() == currentType) {
                        currentCount++;

                        // The reel adds its single highest quantity, not the sum over matching
                        // positions.
                        if (currentSymbol.getQuantity() > currentQuantity) {
                            currentQuantity = currentSymbol.getQuantity();
                        }

                    } else if (currentSymbol.getId() == 0) { // wild
                        currentCount++;

                        if (leftmostBasicTypes.get(currentType).getWildQuantity() > currentQuantity) {
                            currentQuantity = leftmostBasicTypes.get(currentType).getWildQuantity();
                        }
                    }
                }
                // break at the first occurrence of a reel containing no symbols
                if (currentQuantity <= 0) {
                    // A reel with matches whose quantities are all zero also ends the run.
                    break;
                }
                // Trace: two type-3 symbols of quantity 1 on reel 0, then one type-3 symbol and
                // one wild on reel 1, then none on reel 2. This gives of-a-kind 2, ways 2 × 2 = 4
                // and a reel count of 2.
                currentOfAKind += currentQuantity;
                currentWays *= currentCount;
                currentReelCount++;
            }
            // In the trace above, the win is pays[3][1] × 4, and a zero pay entry produces no
            // outcome.
            int currentWin = pays[currentType][currentOfAKind - 1] * currentWays;
            if (currentWin > 0) {
                // generate the outcome found if any
                wins.add(generateWaysWin(currentWin, 0, bet, currentType, currentOfAKind, currentReelCount, currentWays, false));
            }

        }
        return wins;
    }

    // simple helper to create a win from win values and spin state
    private Outcome generateWaysWin(int currentWin, int currentSpinWon, Bet bet, int currentType, int currentOfAKind, int currentReelCount, int currentWays, boolean rightToLeft) {
        // The line win is scaled by the bet multiplier into a long credit value.
        long multipliedWin = (currentWin * bet.getMultiplierAsLong());
        Outcome thisWin = new WaysOutcome(currentType, currentOfAKind, currentReelCount, currentWays);
        thisWin.setCreditsValue(multipliedWin);
        // evaluate always passes 0 here and false for rightToLeft, so its wins carry no spins and
        // read left to right.
        thisWin.setSpinsValue(currentSpinWon);

        if (rightToLeft) {
            ((WaysOutcome) thisWin).setRightToLeft();
        }
        return thisWin;
    }

    @Override
    public String calculate() {
        StringBuilder theString = new StringBuilder();
        // Hit tables for the base strips.
        theString.append("BASE HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(getSymbols(), getMaxOfAKind(), getReelStrips(), getNumberOfStops())));
        // The same calculation on the bonus strips, with the same symbols and window height.
        theString.append("\nBONUS HIT PROBABILITIES:\n").append(ArrayHelper.prettyPrintHitsTable(WaysCalculation.calculate(getSymbols(), getMaxOfAKind(), getBonusReelStrips(), getNumberOfStops())));
        return theString.toString();
    }

    public int[][] getPays() {
        return pays;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getMaxBonusSpins() {
        return maxBonusSpins;
    }

    public int[] getBaseBonusSpinAwards() {
        return baseBonusSpinAwards;
    }

    public int[] getBonusBonusSpinAwards() {
        return bonusBonusSpinAwards;
    }

    public SocialJackpot getSocialJackpot() {
        return socialJackpot;
    }

    public WeightedTable[] getOverlayTypeWT() {
        return overlayTypeWT;
    }

    public int[] getJackpotValues() {
        return jackpotValues;
    }

    public int[] getJackpotSymbolIndex() {
        return jackpotSymbolIndex;
    }

    public int[] getJackpotTriggerTimes() {
        return jackpotTriggerTimes;
    }

    public Map<Integer, WeightedTable> getWeightsMap() {
        return weightsMap;
    }

    public int[] getBetLevels() {
        return betLevels;
    }

    public void setPays(int[][] pays) {
        this.pays = pays;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setMaxBonusSpins(int maxBonusSpins) {
        this.maxBonusSpins = maxBonusSpins;
    }

    public void setBaseBonusSpinAwards(int[] baseBonusSpinAwards) {
        this.baseBonusSpinAwards = baseBonusSpinAwards;
    }

    public void setBonusBonusSpinAwards(int[] bonusBonusSpinAwards) {
        this.bonusBonusSpinAwards = bonusBonusSpinAwards;
    }

    public void setSocialJackpot(SocialJackpot socialJackpot) {
        this.socialJackpot = socialJackpot;
    }

    public void setOverlayTypeWT(WeightedTable[] overlayTypeWT) {
        this.overlayTypeWT = overlayTypeWT;
    }

    /**
     * evaluateJackpot reads jackpots[i] for each accumulator, so this needs at least as many
     * entries as jackpotSymbolIndex.
     */
    public void setJackpotValues(int[] jackpotValues) {
        this.jackpotValues = jackpotValues;
    }

    public void setJackpotSymbolIndex(int[] jackpotSymbolIndex) {
        this.jackpotSymbolIndex = jackpotSymbolIndex;
    }

    /**
     * Needs at least one entry per accumulator, because evaluateJackpot reads
     * getJackpotTriggerTimes()[i] for each one.
     */
    public void setJackpotTriggerTimes(int[] jackpotTriggerTimes) {
        this.jackpotTriggerTimes = jackpotTriggerTimes;
    }

    public void setWeightsMap(Map<Integer, WeightedTable> weightsMap) {
        this.weightsMap = weightsMap;
    }

    public void setBetLevels(int[] betLevels) {
        this.betLevels = betLevels;
    }
}
