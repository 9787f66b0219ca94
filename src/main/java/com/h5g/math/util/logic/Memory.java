/*
 * Creates and updates array contexts. An update replaces the array and marks the context Updated,
 * and it throws ClassCastException for any other Context type.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;

public class Memory {

    public static ArrayContext createNewArrayContext(int[] theArray) {
        return new ArrayContext(theArray);
    }

    public static void updateArrayContext(Context context, int[] theArray) {
        ((ArrayContext) context).setTheArray(theArray);
        context.setState(State.Updated);
    }
}
