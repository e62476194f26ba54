package com.solmetro.gd.ui;

/**
 * Stand-in for the sign-in service's state of the starting window; it keeps nothing the app's own classes
 * read.
 */
public final class StartingState extends StateHolder {
    private static StartingState instance;

    public static synchronized StartingState getInstance() {
        if (instance == null) {
            instance = new StartingState();
        }
        return instance;
    }
}
