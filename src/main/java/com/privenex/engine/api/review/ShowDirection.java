/*
 * Move after a revision action: none, next or previous, sent as 0, 1 or 2.
 */
package com.privenex.engine.api.review;

public enum ShowDirection {
	
	NONE,
	NEXT,
	PREV
	
}
