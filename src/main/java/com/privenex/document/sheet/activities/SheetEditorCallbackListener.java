package com.privenex.document.sheet.activities;

import com.privenex.common.dialog.ConfirmDialogCallback;
import com.privenex.office.evengine.EvInterface;

final class SheetEditorCallbackListener implements ConfirmDialogCallback {
	final SheetEditorFragment fragment;

	SheetEditorCallbackListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed() {
		// exitRequested works once: it swallows the dismissal an answer causes and is then
		// cleared, so a dismissal without an answer exits the editor.
		if (fragment.exitRequested) {
			fragment.exitRequested = false;
		} else {
			fragment.exitEditor();
		}
	}

	@Override
	public final void onConfirm() {
		// exitRequested is set before the dialog closes, so it is already true for the dismissal this causes.
		fragment.exitRequested = true;
		fragment.dismissDialog(31);
		fragment.commitInput();
		fragment.reloadSheet();
	}

	@Override
	public final void onCancel() {
		// Same order as onConfirm, but the cell input is cancelled before the reload instead.
		fragment.exitRequested = true;
		fragment.dismissDialog(31);
		EvInterface.getInterface().ICancel();
		fragment.reloadSheet();
	}
}
