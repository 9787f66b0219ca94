package com.h5g.math.util;

import java.util.Arrays;
import java.util.Random;

// values with weights: a draw gives each value with probability weight / total weight
public class WeightedTable {

    private final int[] values;
    private final int[] weights;

    public WeightedTable(int[] values, int[] weights) {
        this.values = values;
        this.weights = weights;
    }

    public int draw(Random rng) {
        int r = rng.nextInt(Arrays.stream(weights).sum());
        int i = 0;
        while (r >= weights[i]) {
            r -= weights[i++];
        }
        return values[i];
    }
}
