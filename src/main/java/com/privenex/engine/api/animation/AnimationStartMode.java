/*
 * Lists the three animation start modes, with CLICKEFFECT at ordinal zero.
 */
package com.privenex.engine.api.animation;

public enum AnimationStartMode {
	CLICKEFFECT,
	WITHEFFECT,
	AFTETEFFECT
}
