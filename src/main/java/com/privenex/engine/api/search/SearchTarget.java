/*
 * Search targets; applyOptions maps the stored target's ordinal to a search flag.
 */
package com.privenex.engine.api.search;

public enum SearchTarget {
	FORMULA,
	VALUE,
	MEMO;
}
