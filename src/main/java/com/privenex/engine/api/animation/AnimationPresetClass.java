/*
 * Lists animation preset classes; compared with AnimationNodeType, it adds CUSTOM_PATH before
 * VERB.
 */
package com.privenex.engine.api.animation;

public enum AnimationPresetClass {
	NONE,
	EMPHASIS,
	ENTERANCE,
	EXIT,
	MEDIACALL,
	PATH,
	CUSTOM_PATH,
	VERB
}
