/*
 * Value listener that passes each new value, truncated to an int (12.9 becomes 12), to
 * SheetView.setScrollPosition as the second argument, with 0 as the first.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.ValueListener;
import com.privenex.engine.api.edit.SheetView;

final class SheetScrollListener implements ValueListener {
	final SheetEditorFragment fragment;

	SheetScrollListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onValueChanged(final float value) {
		SheetView.getInstance().setScrollPosition(0, (int) value);
	}
}
