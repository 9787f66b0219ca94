package com.h5g.math.util.logic;

import java.util.Random;

// stops are drawn uniformly, or forced by a gaffe: row 0 the base spin, row 1 + i free spin i
public class ReelStops {

    public static int[] randomStops(Random rng, int reels, int[][] strips) {
        int[] stops = new int[reels];
        for (int reel = 0; reel < reels; reel++) {
            stops[reel] = rng.nextInt(strips[reel].length);
        }
        return stops;
    }

    public static int[] gaffeBaseStops(int[][] gaffe, int[][] strips) {
        return gaffe[0].clone();
    }

    // random stops where the gaffe holds none for this free spin
    public static int[] gaffeBonusStops(int[][] gaffe, int[][] strips, int spin, Random rng, int reels) {
        return (spin + 1 < gaffe.length) ? gaffe[spin + 1].clone() : randomStops(rng, reels, strips);
    }
}
