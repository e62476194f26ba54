/*
 * Delete scopes whose ordinal is passed as the page number with a delete-all memo command.
 */
package com.privenex.engine.api.f;

public enum DeleteMode {
	DELETE_ALL_SLIDE,
	DELETE_CURRENT_SLIDE
}
