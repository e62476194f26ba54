package com.solmetro.gd;

/**
 * Stand-in for the container runtime's listener of application events (authorization results).
 */
public interface GDAppEventListener {
}
