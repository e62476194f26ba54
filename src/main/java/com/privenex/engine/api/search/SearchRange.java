/*
 * Search scopes; applyOptions compares the stored scope with their ordinals.
 */
package com.privenex.engine.api.search;

public enum SearchRange {
	CURRENT,
	WHOLE;
}
