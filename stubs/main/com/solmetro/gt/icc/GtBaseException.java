package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's base exception of the GT layer (the parent of ICCException).
 */
public class GtBaseException extends Exception {
}
