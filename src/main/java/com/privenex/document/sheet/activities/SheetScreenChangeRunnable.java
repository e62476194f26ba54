package com.privenex.document.sheet.activities;

import com.privenex.document.extension.actionbar.ActionBarCommand;

final class SheetScreenChangeRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetScreenChangeRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Sends the first screen-change command with no arguments.
		fragment.actionBarEvent.dispatch(ActionBarCommand.CHANGE_SCREEN_FIRST, new Object[0]);
	}
}
