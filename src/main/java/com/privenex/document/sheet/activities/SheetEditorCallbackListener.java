package com.privenex.document.sheet.activities;

import com.privenex.common.dialog.ConfirmDialogCallback;
import com.privenex.engine.api.document.DocumentEngine;

final class SheetEditorCallbackListener implements ConfirmDialogCallback {
	final SheetEditorFragment fragment;

	SheetEditorCallbackListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed() {
		// ignoreDismiss works once: it swallows one dismissal and is then cleared, so the next
		// dismissal exits the editor.
		if (fragment.confirmDialog.ignoreDismiss) {
			fragment.confirmDialog.ignoreDismiss = false;
		} else {
			fragment.exitEditor();
		}
	}

	@Override
	public final void onConfirm() {
		// exitRequested is set before hide(), so it is already true for anything hide() triggers.
		fragment.exitRequested = true;
		fragment.confirmDialog.hide();
		DocumentEngine.getInstance().confirmChanges();
		fragment.reloadSheet();
	}

	@Override
	public final void onCancel() {
		// Same order as onConfirm, but the changes are cancelled before the reload instead.
		fragment.exitRequested = true;
		fragment.confirmDialog.hide();
		DocumentEngine.getInstance().cancelChanges();
		fragment.reloadSheet();
	}
}
