/*
 * Two-valued search state: NORMAL has ordinal 0, and FIND_NOT_START has ordinal 1.
 */
package com.privenex.office;

public enum FindMode {
	NORMAL,
	FIND_NOT_START
}
