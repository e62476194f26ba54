package com.privenex.document.sheet.activities;

import android.view.View;
import android.widget.FrameLayout;
import com.privenex.util.DisplayUtil;

final class SheetLayoutMarginRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetLayoutMarginRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// The cast expects the frame's parent to be a FrameLayout; any other parent throws
		// ClassCastException.
		if (DisplayUtil.useOverlayLayout(fragment.getActivity())) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.layoutFrame.getLayoutParams();
			// The frame floats over the top of the sheet, under the bars: the top of the document
			// area (the top bar's own top is 0, which laid the frame over the bars). getTop() gives
			// a laid-out position, so it is 0 before the first layout pass.
			params.topMargin = ((View) fragment.getBaseView().getParent()).getTop();
			fragment.layoutFrame.setLayoutParams(params);
		}
		// The frame is shown only after the margin is set, so it never appears at the old offset.
		fragment.layoutFrame.setVisibility(View.VISIBLE);
	}
}
