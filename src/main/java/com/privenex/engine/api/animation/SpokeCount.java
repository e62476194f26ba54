/*
 * Lists spoke counts: NONE, then 1, 2, 3, 4 and 8.
 */
package com.privenex.engine.api.animation;

public enum SpokeCount {
	NONE,
	SPOKES_1,
	SPOKES_2,
	SPOKES_3,
	SPOKES_4,
	SPOKES_8
}
