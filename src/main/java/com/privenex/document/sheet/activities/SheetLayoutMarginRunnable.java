package com.privenex.document.sheet.activities;

import android.view.View;
import android.widget.FrameLayout;
import com.privenex.util.DisplayUtil;

final class SheetLayoutMarginRunnable implements Runnable, View.OnLayoutChangeListener {
	final SheetEditorFragment fragment;

	SheetLayoutMarginRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The cast expects the frame's parent to be a FrameLayout; any other parent throws
		// ClassCastException.
		if (DisplayUtil.useOverlayLayout(fragment.getActivity())) {
			// The frame floats over the top of the sheet, under the bars: the top of the document
			// area (the top bar's own top is 0, which laid the frame over the bars). It follows that
			// top as the bars above change height (find bar, replace row, tool panel).
			View area = (View) fragment.getBaseView().getParent();
			area.addOnLayoutChangeListener(this);
			onLayoutChange(area, 0, area.getTop(), 0, 0, 0, -1, 0, 0);
		}
		// The frame is shown only after the margin is set, so it never appears at the old offset.
		fragment.layoutFrame.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (top != oldTop) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.layoutFrame.getLayoutParams();
			params.topMargin = top;
			fragment.layoutFrame.setLayoutParams(params);
		}
	}
}
