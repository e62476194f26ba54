/*
 * Replace scopes whose ordinals replace passes to the engine's non-sheet replace call.
 */
package com.privenex.engine.api.search;

public enum ReplaceScope {
	NONE,
	ONE,
	ALL
}
