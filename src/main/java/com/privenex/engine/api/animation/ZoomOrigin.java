/*
 * Lists zoom origins: NONE, object center or slide center.
 */
package com.privenex.engine.api.animation;

public enum ZoomOrigin {
	NONE,
	OBJECT_CENTER,
	SLIDE_CENTER
}
