/*
 * Index listener that forwards the chosen popup index unchanged to the engine's
 * ISheetTableTotalsRow call through the EvInterface singleton.
 */
package com.privenex.document.sheet.activities;

import com.privenex.document.sheet.popupwindows.IndexListener;
import com.privenex.office.evengine.EvInterface;

final class SheetTotalsRowListener implements IndexListener {
	final SheetEditorFragment fragment;

	SheetTotalsRowListener(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onIndexSelected(final int index) {
		EvInterface.getInterface().ISheetTableTotalsRow(index);
	}
}
