/*
 * Runnable bound to an FmSyncActivity that reads the activity's sync title when run.
 */
package com.privenex.filemanager;

class SyncTitleRunnable implements Runnable {
	final FmSyncActivity activity;
    
    SyncTitleRunnable(FmSyncActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void run() {
		String title = activity.syncTitle;
	}

}
