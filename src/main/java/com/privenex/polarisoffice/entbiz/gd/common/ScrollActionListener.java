/*
 * Action callback that ScrollClickListener calls when the wheel is clicked.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

public interface ScrollActionListener {
	public void onAction();
}
