/*
 * Border layers, which the page style code maps to engine selectors 0, 1 and 2.
 */
package com.privenex.engine.api.g;

public enum BorderTarget {
	TEXT,
	PARAGRAPH,
	PAGE
}
