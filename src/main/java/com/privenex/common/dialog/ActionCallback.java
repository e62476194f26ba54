/*
 * Single-method callback that signals an action with no arguments or result.
 */
package com.privenex.common.dialog;

public interface ActionCallback {
	public void onAction();
}
