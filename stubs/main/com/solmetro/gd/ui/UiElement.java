package com.solmetro.gd.ui;

/**
 * Stand-in for the container runtime's element of a screen's content that the runtime completes
 * once the screen's task is done (the activation unlock).
 */
public interface UiElement {

    void complete();
}
