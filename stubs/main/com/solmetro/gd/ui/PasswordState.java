package com.solmetro.gd.ui;

/**
 * Stand-in for the sign-in service's state of the set/change password screens; it keeps nothing the app's own classes
 * read.
 */
public final class PasswordState extends StateHolder {
    private static PasswordState instance;

    public static synchronized PasswordState getInstance() {
        if (instance == null) {
            instance = new PasswordState();
        }
        return instance;
    }
}
