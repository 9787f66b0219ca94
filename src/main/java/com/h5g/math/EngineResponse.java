package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

// the spins of one request in order: the base spin, then its free spins
public class EngineResponse {

    private final List<SpinRecord> spins = new ArrayList<>();
    private boolean socialJackpotHit; // read by the server to settle the shared pot

    public void addSpin(SpinRecord spin) {
        spins.add(spin);
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }

    public boolean isSocialJackpotHit() {
        return socialJackpotHit;
    }

    public void setSocialJackpotHit(boolean socialJackpotHit) {
        this.socialJackpotHit = socialJackpotHit;
    }
}
