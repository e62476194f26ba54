package com.privenex.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for one view. A view that is not yet attached or focusable refuses it, so the
 * task polls every 50 ms, a few times at most, until the keyboard is shown.
 */
final class ShowKeyboardForViewTask implements Runnable {
	private static final int MAX_TRIES = 10;

	private final InputMethodManager imm;
	private final View view;
	private final Context context;
	private int tries = 0;

	ShowKeyboardForViewTask(InputMethodManager imm, View view, Context context) {
		this.imm = imm;
		this.view = view;
		this.context = context;
	}

	@Override
	public final void run() {
		view.requestFocus();
		if (!imm.showSoftInput(view, 0) && ++tries < MAX_TRIES) {
			view.postDelayed(this, 50);
		}
	}
}
