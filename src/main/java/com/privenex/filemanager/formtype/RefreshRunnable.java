/*
 * Runnable that refreshes the activity's navigation list when it runs, so the refresh can be
 * posted for later.
 */
package com.privenex.filemanager.formtype;

final class RefreshRunnable implements Runnable {
	final FmDocumentTypeFileListActivity activity;
	
	RefreshRunnable(FmDocumentTypeFileListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.navigationList.refresh();
	}

}
