package com.solmetro.gd.support;

/**
 * Stand-in for the container runtime's state of a connected (wearable) application.
 */
public enum GDConnectedApplicationState {
    GDConnectedApplicationStateConnected,
    GDConnectedApplicationStateDisconnected
}
