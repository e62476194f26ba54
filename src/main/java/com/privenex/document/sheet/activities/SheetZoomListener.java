/*
 * Value listener that sets the engine zoom to each new value truncated to an int, passed as the
 * second argument with every other argument set to 0.
 */
package com.privenex.document.sheet.activities;

import com.privenex.common.widget.ValueListener;

final class SheetZoomListener implements ValueListener {
	final SheetEditorFragment fragment;

	SheetZoomListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onValueChanged(final float value) {
		fragment.evInterface.ISetZoom(0, (int) value, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}
}
