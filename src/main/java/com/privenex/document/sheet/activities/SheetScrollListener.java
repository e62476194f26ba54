package com.privenex.document.sheet.activities;

import com.privenex.common.widget.ValueListener;
import com.privenex.engine.api.chart.SheetEngine;

final class SheetScrollListener implements ValueListener {
	final SheetEditorFragment fragment;

	SheetScrollListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onValueChanged(final float value) {
		// The cast truncates toward zero: 12.7 becomes scroll 12.
		SheetEngine.getInstance().setScroll((int) value);
	}
}
