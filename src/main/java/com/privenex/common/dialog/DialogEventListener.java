/*
 * Callbacks for a dialog being shown, raising events with any parameters, hidden or cancelled.
 */
package com.privenex.common.dialog;

public interface DialogEventListener {
	void onShow();
	void onEvent(final Object... params);
	void onHide();
	void onCancel();
}
