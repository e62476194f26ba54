package com.solmetro.gd.ui;

/**
 * Stand-in for the sign-in service's state of the welcome screen; it keeps nothing the app's own classes
 * read.
 */
public final class WelcomeState extends StateHolder {
    private static WelcomeState instance;

    public static synchronized WelcomeState getInstance() {
        if (instance == null) {
            instance = new WelcomeState();
        }
        return instance;
    }
}
