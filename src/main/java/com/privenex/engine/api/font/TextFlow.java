/*
 * Text direction choices: the two BIDI values set the paragraph's bidi field, and the rest set
 * text flow.
 */
package com.privenex.engine.api.font;

public enum TextFlow {
	NONE,
	GARO,
	GARO_ROTATE,
	SERO,
	SERO_90,
	SERO_270,
	SERO_RTL,
	SERO_LTR,
	BIDI_LTR,
	BIDI_RTL
}
