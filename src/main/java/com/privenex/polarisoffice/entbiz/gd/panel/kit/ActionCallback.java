/*
 * Single-method callback that implementers run when an action fires.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

public interface ActionCallback {
	public abstract void onAction();
}
