/*
 * On every dismissal, clears the controller's popup so the next show() builds a new one, then
 * notifies the fragment.
 */
package com.privenex.document.sheet.popupwindows;

import android.widget.PopupWindow;

final class SortFilterDismissListener implements PopupWindow.OnDismissListener
{
	final SortFilterPopup controller;

	SortFilterDismissListener (SortFilterPopup controller )
	{
		this.controller = controller;
	}

	@Override
	public final void onDismiss()
	{
		controller.popup = null;
		controller.fragment.onFilterPopupDismissed();
	}
}
