/*
 * Progress listener that ends the sync screen. Every callback finishes the activity, and types 1,
 * 16 and 256 first clear the upload temp folder except the synced item's file.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.operator.ProgressListener;

final class SyncResultHandler implements ProgressListener {
	final FmSyncActivity activity;
	
	SyncResultHandler(FmSyncActivity activity) {
	    super();
	    this.activity = activity;
	}
	
	@Override
	public void onProgress(int type, int value, String path) {
		switch(type) {
		case 1:
		case 16:
		case 256:
			FileManagerUtils.deleteChildrenExcept(FileManagerConfig.UPLOAD_WEB_TEMP_DIR, activity.syncItem.getFullPath());
			break;
		}
		
		activity.finish();
	}
}
