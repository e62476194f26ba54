package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's base type of ICC connections.
 */
public interface BaseConnection {
}
