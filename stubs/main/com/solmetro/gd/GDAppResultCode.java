package com.solmetro.gd;

/**
 * Stand-in for the container runtime's result codes of application events.
 */
public enum GDAppResultCode {
    GDErrorNone
}
