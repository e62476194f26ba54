/*
 * When run, saves the activity's file transaction through FmSyncActivity.saveFileTransactionEx.
 */
package com.privenex.filemanager;

class SyncCompleteRunnable implements Runnable {
	final FmSyncActivity activity;
    
    SyncCompleteRunnable(FmSyncActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void run() {
		String title = activity.syncTitle;
		FmSyncActivity.saveFileTransactionEx(activity);
	}

}
