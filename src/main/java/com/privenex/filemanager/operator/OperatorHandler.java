/*
 * Handler for a FileManagerOperator. Message 0 releases the media manager, sends status 1 and
 * refreshes the view. Message 25 takes the old and new paths from the message data and starts a
 * rename on the operator's thread. Other codes are ignored.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.MediaFileManager;

final class OperatorHandler extends Handler {
    final FileManagerOperator owner;

    OperatorHandler(FileManagerOperator operator) {
        this.owner = operator;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            MediaFileManager.release();
            this.owner.sendStatus(1);
            this.owner.refreshView();
        } else if (message.what == 25) {
            Bundle data = message.getData();
            String oldPath = data.getString("oldpath");
            String newPath = data.getString("newpath");
            FmLocalFileOperatorThread thread = this.owner.operatorThread;
            Activity activity = this.owner.activity;
            thread.startRename(oldPath, newPath);
        }

    }
}
