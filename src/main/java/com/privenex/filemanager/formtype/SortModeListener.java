/*
 * Keeps the saved tab type in the activity's static currentTabType. The value is therefore shared
 * by every instance and outlives any single activity object.
 */
package com.privenex.filemanager.formtype;

import com.privenex.uxcontrol.customwidget.TabStateStore;

final class SortModeListener implements TabStateStore {
	final FmDocumentTypeFileListActivity activity;
	
	SortModeListener(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getSavedTab() {
		return FmDocumentTypeFileListActivity.currentTabType;
	}
	
	@Override
	public final void saveTab(int type) {
		FmDocumentTypeFileListActivity.currentTabType = type;
	}
}
