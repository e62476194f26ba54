/*
 * Page background fill kinds, read from engine fill selectors 1 to 3, where any other value means
 * NONE.
 */
package com.privenex.engine.api.g;

public enum FillType {
	NONE,
	SOLID,
	GRADIENT,
	PICTURE
}
