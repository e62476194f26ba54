/*
 * Receives the worker's result message. what 1, sent after the temp directory was removed, becomes
 * onProgress(512) on the owner's listener; what 0 is ignored.
 */
package com.privenex.filemanager.operator;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler {
    final ZipFileOperator owner;

    StartHandler(ZipFileOperator owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && this.owner.listener != null) {
            this.owner.listener.onProgress(512, 0, null);
        }
    }
}
