/*
 * Receives a single selected integer value, such as an export range.
 */
package com.privenex.common.dialog;

public interface IntResultCallback {
	public void onValueSelected(int value);
}
