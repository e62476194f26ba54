/*
 * Markup display modes; ReviewControlImpl maps them to engine modes 0 through 3 in order.
 */
package com.privenex.engine.api.review;

public enum MarkupMode {
	
	SIMPLE_MARKUP,
	NO_MARKUP,
	ALL_MARKUP,
	SOURCE;
}
