package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's ICC state value (0 idle, 1 started, 2 processing,
 * 3 sending, 4..8 the command states the controller reports).
 */
public class IccState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
