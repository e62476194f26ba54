/*
 * Holds the document-type list activity as a focus callback whose onFocusMoved ignores every
 * direction, so focus moves trigger nothing here.
 */
package com.privenex.filemanager.formtype;

import com.privenex.uxcontrol.accessory.OnFocusViewListener;

final class AccessoryListener implements OnFocusViewListener {
	final FmDocumentTypeFileListActivity activity;
	
	AccessoryListener(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusMoved(int direction) {
	}

}
