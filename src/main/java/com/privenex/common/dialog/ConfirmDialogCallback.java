package com.privenex.common.dialog;

/**
 * Answers of a confirm dialog: confirmed, cancelled, or dismissed without an answer.
 */
public interface ConfirmDialogCallback {
	void onConfirm();
	void onCancel();
	void onDismissed();
}
