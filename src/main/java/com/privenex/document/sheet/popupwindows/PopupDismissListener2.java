package com.privenex.document.sheet.popupwindows;

import android.widget.PopupWindow;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener
{
	final SortFilterPopup controller;

	PopupDismissListener2 (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onDismiss()
	{
		// Clearing popup makes the next show build a fresh window and makes isShowing report
		// false.
		controller.popup = null;
		controller.fragment.onFilterPopupDismissed();
	}
}
