/*
 * Handles messages for the file list activity. A what of 18 advances operation progress by arg1,
 * and 22 shares the file whose path is stored under "path" in the message bundle; other codes only
 * update the throttle.
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.os.Message;

final class FileListHandler extends Handler
{
    final FmFileListActivity activity;
    
    FileListHandler(final FmFileListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // Before every message, the throttle is set to 50 while music plays and to 0 otherwise.
        if (this.activity.audioManager.isMusicActive()) {
            FileManagerUtils.enableThrottle(50);
        }
        else {
            FileManagerUtils.enableThrottle(0);
        }
        final int what = message.what;
        final int arg1 = message.arg1;
        switch (what) {
            case 18: {
                FileOperationDisplay.advanceProgress(arg1);
                break;
            }
            case 22: {
                final String string = message.getData().getString("path");
                FileManagerUtils.shareFile(this.activity, string);
                break;
            }
        }
    }
}
