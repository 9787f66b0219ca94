/*
 * The tests expect Updated while an accumulator holds a value, and Reset otherwise.
 */
package com.h5g.math.util.beans.context;

public enum State {
    Updated,
    Reset
}
