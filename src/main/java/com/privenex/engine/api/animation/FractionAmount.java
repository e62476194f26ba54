/*
 * Lists fractional amounts in increasing quarter steps, from NONE to FULL.
 */
package com.privenex.engine.api.animation;

public enum FractionAmount {
	NONE,
	QUARTER,
	HALF,
	THREE_QUARTER,
	FULL
}
