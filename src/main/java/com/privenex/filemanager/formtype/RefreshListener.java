/*
 * Relays stack-state events to the activity. Settling rebuilds its tabs, and the navigation list's
 * items are enabled while at an edge and disabled otherwise.
 */
package com.privenex.filemanager.formtype;

import com.privenex.uxcontrol.customwidget.StackStateListener;

final class RefreshListener implements StackStateListener {
	final FmDocumentTypeFileListActivity activity;
	
	RefreshListener(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSettled() {
		activity.setupTabs();
	}

	@Override
	public final void onEdgeStateChanged(boolean atEdge) {
		activity.navigationList.setItemsEnabled(atEdge);
	}

}
