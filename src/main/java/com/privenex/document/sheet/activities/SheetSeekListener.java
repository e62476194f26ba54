/*
 * Value listener that sets the sheet's default column width to each new value, truncated toward
 * zero to an int; for example, 12.9 becomes 12.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.ValueListener;
import com.privenex.engine.api.sheet.SheetApi;

final class SheetSeekListener implements ValueListener {
	final SheetEditorFragment fragment;

	SheetSeekListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onValueChanged(final float value) {
		SheetApi.getInstance().setColumnDefaultWidth((int) value);
	}
}
