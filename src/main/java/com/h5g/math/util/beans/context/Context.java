package com.h5g.math.util.beans.context;

// a player's state, carried by the server from spin to spin
public abstract class Context {

    private State state;
    private boolean isFinal;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }
}
