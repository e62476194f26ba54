package com.solmetro.gd.push;

/**
 * Stand-in for the container runtime's listener of its push connection: told when the connection
 * comes up or goes down.
 */
public interface PushConnectionListener {

    void onStatus(boolean connected);
}
