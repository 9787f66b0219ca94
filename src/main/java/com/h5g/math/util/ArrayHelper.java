package com.h5g.math.util;

public class ArrayHelper {

    /**
     * Reshapes configured pay rows of {type, ofAKind, pay} into [numberOfSymbols][maxOfAKind],
     * read as pays[type][ofAKind - 1], 0 where nothing pays.
     */
    public static int[][] reParseIntPaytable(int[][] pays, int numberOfSymbols, int maxOfAKind) {
        int[][] table = new int[numberOfSymbols][maxOfAKind];
        for (int[] row : pays) {
            table[row[0]][row[1] - 1] = row[2];
        }
        return table;
    }

    // one line for each type that has any hit: the type, then the probability for each of-a-kind count
    public static String prettyPrintHitsTable(double[][] hits) {
        StringBuilder theString = new StringBuilder();
        for (int type = 0; type < hits.length; type++) {
            StringBuilder line = new StringBuilder().append(type).append(':');
            double any = 0;
            for (double hit : hits[type]) {
                line.append(String.format(" %.6g", hit));
                any += hit;
            }
            if (any > 0) {
                theString.append(line).append('\n');
            }
        }
        return theString.toString();
    }
}
