package com.privenex.document.sheet.activities;

import android.view.View;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.office.docview.handle.RectCallback;

/**
 * Rectangle-change callback that acts only while the fragment's suggestion view exists and is
 * visible. It then refetches the cell info from the SheetEngine singleton into selectionInfo and
 * refreshes the sheet view and sheet info.
 */
final class SheetDocViewListener implements RectCallback {
	final SheetEditorFragment fragment;

	SheetDocViewListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChange() {
		if (fragment.suggestionView != null && fragment.suggestionView.getVisibility() == View.VISIBLE) {
			fragment.selectionInfo = SheetEngine.getInstance().getCellInfo();

			fragment.refreshSheetView();
			fragment.refreshSheetInfo();
		}
	}
}
