package com.solmetro.gd.ndkproxy.ui;

/**
 * Stand-in for the container runtime's kinds of the learn-more screen.
 */
public final class ScreenType {
    public static final int APP_UNLOCK = 0;
    public static final int SETUP_APP = 1;
    public static final int COMPLETE_SETUP = 2;
    public static final int SETUP_OPTIONS = 3;
    public static final int BLOCKED = 4;

    private ScreenType() {
    }
}
