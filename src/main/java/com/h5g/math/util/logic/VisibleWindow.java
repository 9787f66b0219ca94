package com.h5g.math.util.logic;

public class VisibleWindow {

    // window[reel][row] is the symbol id at stop + row on that reel's strip, wrapping at its end
    public static byte[][] generateVisibleWindow(int[] stops, int[][] strips, int reels, int rows) {
        byte[][] window = new byte[reels][rows];
        for (int reel = 0; reel < reels; reel++) {
            for (int row = 0; row < rows; row++) {
                window[reel][row] = (byte) strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }
}
