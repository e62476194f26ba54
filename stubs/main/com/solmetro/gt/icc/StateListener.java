package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's listener of ICC state changes.
 */
public interface StateListener {

    void onStateUpdate(IccState state);
}
