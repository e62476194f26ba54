/*
 * Runnable that sends CHANGE_SCREEN_FIRST, with an empty argument array, to the fragment's action
 * bar listener each time it runs.
 */
package com.privenex.document.sheet.activities;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class SheetScreenChangeRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetScreenChangeRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST, new Object[0]);
	}
}
