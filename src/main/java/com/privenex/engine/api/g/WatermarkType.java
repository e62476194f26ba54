/*
 * Watermark kinds, whose engine selectors are 0, 2 and 1 rather than their ordinals.
 */
package com.privenex.engine.api.g;

public enum WatermarkType {
	NONE,
	TEXT,
	IMAGE
}
