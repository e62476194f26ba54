package com.solmetro.gd.icc;

/**
 * Stand-in for the container runtime's choice of which app comes to the front when an ICC message
 * is delivered.
 */
public enum GDICCForegroundOptions {
    PreferMeInForeground,
    PreferPeerInForeground,
    NoForegroundPreference
}
