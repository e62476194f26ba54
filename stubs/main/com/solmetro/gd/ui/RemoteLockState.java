package com.solmetro.gd.ui;

/**
 * Stand-in for the sign-in service's state of the remote-lock screen; it keeps nothing the app's own classes
 * read.
 */
public final class RemoteLockState extends StateHolder {
    private static RemoteLockState instance;

    public static synchronized RemoteLockState getInstance() {
        if (instance == null) {
            instance = new RemoteLockState();
        }
        return instance;
    }
}
