/*
 * Dismiss handler for a find/replace bar popup. It deselects the attached button when there is one
 * and clears the bar's popupWindow reference. While searchActive is set, it also schedules
 * ResetFlagRunnable to clear that flag 300 ms later.
 */
package com.privenex.document.extension.actionbar;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.PopupWindow;

final class FindReplacePopupDismissListener implements PopupWindow.OnDismissListener {

	final FindReplaceBar actionBar;

	/**
	 * When null, no button is deselected and the delayed reset is posted through a main-looper
	 * Handler instead.
	 */
	ImageButton button;

	FindReplacePopupDismissListener(final FindReplaceBar actionBar) {
		this.actionBar = actionBar;
		button = null;
	}

	FindReplacePopupDismissListener(final FindReplaceBar actionBar, final byte marker) {
		this(actionBar);
	}

	@Override
	public final void onDismiss() {
		if(this.button != null) {
			button.setSelected(false);
		}
		actionBar.popupWindow = null;
		if (actionBar.searchActive) {
			if (this.button != null) {
				this.button.postDelayed(new ResetFlagRunnable(this), 300);
			} else {
				new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagRunnable(this), 300);
			}
		}
	}

}
