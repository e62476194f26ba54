/*
 * Names the zoom presets from MIN through three levels to MAX, plus DEFAULT, which
 * ViewOptions.zoomPreset starts at.
 */
package com.privenex.sdk;

public enum ZoomPreset {
	MIN, LEVEL1, LEVEL2, LEVEL3, MAX, DEFAULT
}
