/*
 * Lists rotation amounts: NONE, then four clockwise and four counterclockwise angles.
 */
package com.privenex.engine.api.animation;

public enum RotationAmount {
	NONE,
	CLOCKWISE_90,
	CLOCKWISE_180,
	CLOCKWISE_360,
	CLOCKWISE_720,
	COUNTERCLOCKWISE_90,
	COUNTERCLOCKWISE_180,
	COUNTERCLOCKWISE_360,
	COUNTERCLOCKWISE_720
}
