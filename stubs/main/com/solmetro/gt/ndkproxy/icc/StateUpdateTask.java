package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.IccState;
import com.solmetro.gt.icc.StateListener;

/**
 * Stand-in for the container runtime's worker task that tells one state listener of an ICC state
 * change.
 */
final class StateUpdateTask implements Runnable {
    private final StateListener listener;
    private final IccState state;

    StateUpdateTask(StateListener listener, IccState state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void run() {
        listener.onStateUpdate(state);
    }
}
