/*
 * Runnable that sends UPDATE_ACTIONBAR_UNDOREDO, with no arguments, to the action bar listener so
 * it refreshes its undo and redo state. It does nothing while that listener is null.
 */
package com.privenex.document.sheet.activities;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetUndoRedoRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetUndoRedoRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.actionBarListener != null && fragment.actionBarListener != null) {
			fragment.actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_UNDOREDO, new Object[0]);
		}
	}
}
