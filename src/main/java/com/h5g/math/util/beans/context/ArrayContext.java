/*
 * A context whose player state is one int array; Memory.updateArrayContext swaps in a new array.
 */
package com.h5g.math.util.beans.context;

public class ArrayContext extends Context {

    private int[] theArray;

    public ArrayContext(int[] theArray) {
        this.theArray = theArray;
    }

    public int[] getTheArray() {
        return theArray;
    }

    public void setTheArray(int[] theArray) {
        this.theArray = theArray;
    }
}
