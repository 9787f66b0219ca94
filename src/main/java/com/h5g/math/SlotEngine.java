/*
 * Holds the configuration every game shares and declares the entry points a concrete game
 * implements. The setters must run before initializeEngine and before the getters that read the
 * arrays. getNumberOfReels and getNumberOfSymbols take lengths, so they throw NullPointerException
 * while reelStrips or symbols is unset.
 */
package com.h5g.math;

import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.context.Context;

import java.util.Random;

// base of every game: the server configures it, then calls initializeEngine(), createContext() per player, doSpin per spin
public abstract class SlotEngine {

    /**
     * Indexed by symbol id, since strips and windows hold ids that code looks up here.
     */
    private Symbol[] symbols;
    /**
     * One strip per reel, so its length is the reel count, and each strip's length is its number
     * of stops.
     */
    private int[][] reelStrips;
    private int[][] bonusReelStrips;
    private int numberOfStops; // visible rows
    private int maxOfAKind;
    private int[] defaultReelStops;
    /**
     * Replaced through setRng with a seeded Random for repeatable runs.
     */
    private Random rng = new Random();
    /**
     * The test expects initializeEngine to fill it from defaultReelStops.
     */
    protected byte[][] defaultVisibleWindow;

    public abstract void initializeEngine();

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract Context createContext();

    public abstract String calculate();

    public int getNumberOfReels() {
        return reelStrips.length;
    }

    public int getNumberOfSymbols() {
        return symbols.length;
    }

    public Symbol[] getSymbols() {
        return symbols;
    }

    public void setSymbols(Symbol[] symbols) {
        this.symbols = symbols;
    }

    public int[][] getReelStrips() {
        return reelStrips;
    }

    public void setReelStrips(int[][] reelStrips) {
        this.reelStrips = reelStrips;
    }

    public int[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public void setBonusReelStrips(int[][] bonusReelStrips) {
        this.bonusReelStrips = bonusReelStrips;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public void setNumberOfStops(int numberOfStops) {
        this.numberOfStops = numberOfStops;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    public void setMaxOfAKind(int maxOfAKind) {
        this.maxOfAKind = maxOfAKind;
    }

    public int[] getDefaultReelStops() {
        return defaultReelStops;
    }

    public void setDefaultReelStops(int[] defaultReelStops) {
        this.defaultReelStops = defaultReelStops;
    }

    public Random getRng() {
        return rng;
    }

    public void setRng(Random rng) {
        this.rng = rng;
    }
}
