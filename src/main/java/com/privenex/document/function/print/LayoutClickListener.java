package com.privenex.document.function.print;

import android.view.View;
import android.widget.LinearLayout;

import com.privenex.util.KeyboardUtil;

/**
 * Page choice of the print settings: a click on the "all pages" row selects all pages; a click on
 * the range row or its field selects the range and opens the keyboard on the field.
 */
final class LayoutClickListener implements View.OnClickListener {
	final PrintActivity activity;
	private final LinearLayout allPagesLayout;

	LayoutClickListener(PrintActivity activity, LinearLayout allPagesLayout) {
		this.activity = activity;
		this.allPagesLayout = allPagesLayout;
	}

	@Override
	public final void onClick(View v) {
		boolean allPages = v == allPagesLayout;
		activity.allPagesCheck.setChecked(allPages);
		activity.rangeCheck.setChecked(!allPages);
		activity.rangeInput.setFocusable(!allPages);
		activity.rangeInput.setFocusableInTouchMode(!allPages);
		if (allPages) {
			KeyboardUtil.hideKeyboard(activity, activity.rangeInput.getWindowToken());
		} else {
			activity.rangeInput.requestFocus();
			KeyboardUtil.showKeyboard(activity.rangeInput);
		}
	}
}
