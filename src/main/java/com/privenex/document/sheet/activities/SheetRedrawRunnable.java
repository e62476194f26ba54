/*
 * Runnable that asks the engine to redraw through the EvInterface singleton; it does not touch the
 * fragment.
 */
package com.privenex.document.sheet.activities;

import com.privenex.office.evengine.EvInterface;

final class SheetRedrawRunnable implements Runnable {
	final SheetEditorFragment fragment;

	SheetRedrawRunnable(SheetEditorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		EvInterface.getInterface().IReDraw();
	}
}
