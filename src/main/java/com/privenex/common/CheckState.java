package com.privenex.common;

/**
 * Check State
 **/

public enum CheckState {

	/**
	 * ListItem leaves its state null, not FALSE, until setState runs.
	 */
	FALSE, 		// default setting
	SELECTED, 	// select Item
	DISABLE		// disable Item
}
