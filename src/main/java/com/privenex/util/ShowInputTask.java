/*
 * Runnable that shows the soft keyboard with flags 0 for the view focused at run time; with
 * nothing focused it does nothing.
 */
package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowInputTask implements Runnable {
	private final Activity activity;

	ShowInputTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(focus, 0);
		}
	}
}
