/*
 * Two-step start for ZipFileOperator loading. The first run marks the owner started, shows the
 * cleanup message, notifies the UI and reposts itself 300 ms later. The second run starts the
 * owner's worker thread, which startLoading has just created.
 */
package com.privenex.filemanager.operator;

import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class DelayedStartRunnable implements Runnable {
    final ZipFileOperator owner;

    DelayedStartRunnable(ZipFileOperator owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.started) {
            this.owner.worker.start();
            return;
        }
        this.owner.started = true;
        FileOperationDisplay.showMessage(StringIds.cleanupMessage);
        FileOperationDisplay.notifyUiEvent(this.owner);
        this.owner.delayHandler.postDelayed(this, 300L);
    }
}
