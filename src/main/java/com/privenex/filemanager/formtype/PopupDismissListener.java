/*
 * Popup dismiss callback bound to the document-type list activity; dismissing does nothing.
 */
package com.privenex.filemanager.formtype;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final FmDocumentTypeFileListActivity activity;
	
	PopupDismissListener(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
	}

}
