package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

/**
 * Reacts when a file list view gains focus while it is off screen, using the last key pressed to
 * decide where focus should go.
 */
final class FileListFocusListener implements View.OnFocusChangeListener
{
	final UiLocalFileList fileList;

	FileListFocusListener(UiLocalFileList uilocalfilelist)
	{
		fileList = uilocalfilelist;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
	 */
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {

			new StringBuilder(">> onFocusChange=").append(FocusKeyHandler.lastKeyCode);
			int id = view.getId();
			// Only tab, down, right, up and left are handled. After any other key, focus stays
			// where it landed.
			switch (FocusKeyHandler.lastKeyCode) {
			default:
				return;
			case 61: // 'tab'
			case 20: // 'down'
			case 22: // 'right'
				// Moving forward onto a hidden child of a row sends focus back to the list content
				// view. A hidden row itself is handed to UiLocalFileList.moveFocusDown.
				if (!ViewFocusUtils.isVisibleOnScreen(view)) {
					new StringBuilder("++ not show on Screen =").append(view);
					if (id == ViewIds.fileItemCheckArea || id == ViewIds.fileItemInfoButton || id == ViewIds.fileItemContent) {
						fileList.listControl.getListView().requestFocus();
						break;
					}
					else if (id == ViewIds.fileItemRow) {
						new StringBuilder("++ req focus next visible view =").append(view);
						fileList.moveFocusDown(view);
						break;
					}
				}
				break;
			case 19: // 'up'
			case 21: // 'left'
				// Moving backward onto a hidden row asks that row for focus again with direction 1
				// (View.FOCUS_BACKWARD).
				if (!ViewFocusUtils.isVisibleOnScreen(view)
						&& id != ViewIds.fileItemCheckArea && id != ViewIds.fileItemInfoButton
						&& id != ViewIds.fileItemContent && id == ViewIds.fileItemRow)
					view.requestFocus(1);
				break;
			}

		}
	}

}
