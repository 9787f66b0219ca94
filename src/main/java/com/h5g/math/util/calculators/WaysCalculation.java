package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.Symbol;

import java.util.HashMap;
import java.util.Map;

public class WaysCalculation {

    /**
     * hits[type][ofAKind - 1]: the chance over all stop combinations that the game's ways evaluation
     * finds a line of that type reaching exactly that count. Reel 0 is taken stop by stop, the
     * other reels each as the distribution of what they add to the line.
     */
    public static double[][] calculate(Symbol[] symbols, int maxOfAKind, int[][] strips, int rows) {
        double[][] hits = new double[symbols.length][maxOfAKind];
        for (int stop0 = 0; stop0 < strips[0].length; stop0++) {
            Map<Integer, Symbol> leftmostBasicTypes = new HashMap<Integer, Symbol>();
            for (int row = 0; row < rows; row++) {
                Symbol symbol = symbols[strips[0][(stop0 + row) % strips[0].length]];
                leftmostBasicTypes.put(symbol.getBasicType(), symbol);
            }
            for (Map.Entry<Integer, Symbol> entry : leftmostBasicTypes.entrySet()) {
                // alive[n]: the chance that the line is still going with n of a kind
                double[] alive = new double[maxOfAKind + 1];
                alive[quantity(symbols, strips[0], stop0, rows, entry.getKey(), entry.getValue())] = 1.0 / strips[0].length;
                for (int reel = 1; reel < strips.length; reel++) {
                    double[] added = new double[maxOfAKind + 1];
                    for (int stop = 0; stop < strips[reel].length; stop++) {
                        added[quantity(symbols, strips[reel], stop, rows, entry.getKey(), entry.getValue())] += 1.0 / strips[reel].length;
                    }
                    double[] next = new double[maxOfAKind + 1];
                    for (int n = 1; n <= maxOfAKind; n++) {
                        hits[entry.getKey()][n - 1] += alive[n] * added[0];
                        for (int q = 1; n + q <= maxOfAKind; q++) {
                            next[n + q] += alive[n] * added[q];
                        }
                    }
                    alive = next;
                }
                for (int n = 1; n <= maxOfAKind; n++) {
                    hits[entry.getKey()][n - 1] += alive[n];
                }
            }
        }
        return hits;
    }

    // the highest quantity that the positions at this stop add to a line of the type
    private static int quantity(Symbol[] symbols, int[] strip, int stop, int rows, int type, Symbol leftmost) {
        int quantity = 0;
        for (int row = 0; row < rows; row++) {
            Symbol symbol = symbols[strip[(stop + row) % strip.length]];
            if (symbol.getBasicType() == type) {
                quantity = Math.max(quantity, symbol.getQuantity());
            } else if (symbol.getId() == 0) {
                quantity = Math.max(quantity, leftmost.getWildQuantity());
            }
        }
        return quantity;
    }
}
