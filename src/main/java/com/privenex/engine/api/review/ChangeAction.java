/*
 * Actions on tracked changes, each mapped to an engine code by ReviewControlImpl.
 */
package com.privenex.engine.api.review;

public enum ChangeAction {
	
	NONE,
	ACCEPT_THIS_CHANGES,
	ACCEPT_ALL_CHANGES,
	REJECT_THIS_CHANGES,
	REJECT_ALL_CHANGES,
	
	ACCEPT_SHOWN_CHANGES,
	REJECT_SHOWN_CHANGES,
}
