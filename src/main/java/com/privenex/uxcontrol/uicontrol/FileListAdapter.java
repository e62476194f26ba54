package com.privenex.uxcontrol.uicontrol;

import android.widget.PopupWindow;

/**
 * Row helper of the recent-files list: the options popup of a row. UiRecentListFragment closes it
 * on pause and on an item click, and takes it off RecentFileManager's observers when its view goes.
 */
final class FileListAdapter {

	PopupWindow popup;

	final void dismissPopup() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
}
