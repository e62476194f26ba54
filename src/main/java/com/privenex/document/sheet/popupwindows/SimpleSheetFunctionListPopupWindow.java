/*
 * Behaves exactly as SheetFunctionListPopupWindow: its constructor and show only forward to the
 * superclass.
 */
package com.privenex.document.sheet.popupwindows;

import android.app.Activity;
import android.view.View;

public final class SimpleSheetFunctionListPopupWindow extends SheetFunctionListPopupWindow {

	public SimpleSheetFunctionListPopupWindow(Activity activity, View parentView, int mode) {
		super( activity, parentView, mode );
	}

	@Override
	public final void show() {
		super.show();
	}
}
