package com.h5g.math.util.beans.outcome;

import com.h5g.math.util.beans.context.ArrayContext;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.context.State;

// the context's values as they stand at the end of the spin, copied
public class ContextOutcome extends Outcome {

    private final State state;
    private final boolean isFinal;
    private int[] values;

    public ContextOutcome(Context context) {
        state = context.getState();
        isFinal = context.isFinal();
        if (context instanceof ArrayContext arrayContext) {
            values = arrayContext.getTheArray().clone();
        }
    }

    public int[] getValues() {
        return values;
    }
}
