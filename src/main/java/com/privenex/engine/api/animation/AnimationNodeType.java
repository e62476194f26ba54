/*
 * Lists animation node kinds, with NONE first at ordinal zero.
 */
package com.privenex.engine.api.animation;

public enum AnimationNodeType {
	NONE,
	EMPHASIS,
	ENTERANCE,
	EXIT,
	MEDIACALL,
	PATH,
	VERB
}
