/*
 * Worker-thread body for ZipFileOperator.startLoading: it removes the extractor's temp directory
 * and reports the outcome to the owner's workerHandler, as what 1 on success or what 0 when an
 * exception was caught.
 */
package com.privenex.filemanager.operator;

import android.os.Message;

import com.privenex.filemanager.ZipExtractor;

final class BackgroundInitTask implements Runnable {
    final ZipFileOperator owner;

    BackgroundInitTask(ZipFileOperator owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Message msg = Message.obtain();
        try {
            ZipExtractor.getInstance().removeTempDirectory();
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 0;
        }
        this.owner.workerHandler.sendMessage(msg);
    }
}
