/*
 * Posted by PreviewThumbnailLoader when allocating the preview bitmap runs out of memory. On the
 * main looper it exits the engine preview, unmarks the file as ignored, clears the current request
 * id so the pending timeout no longer matches, and frees the loader.
 */
package com.privenex.thumbnail2;

import com.privenex.AppManager;
import com.privenex.filemanager.database.IgnoreFileManager;

final class PreviewCancelTask implements Runnable {
    final PreviewThumbnailLoader owner;
    private final int requestType;

    PreviewCancelTask(PreviewThumbnailLoader owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public final void run() {
        // If the loader's request type changed after posting, nothing happens.
        if (this.requestType == owner.requestType) {
            new StringBuilder("[cancelLoading] ReqType: ").append(this.requestType);
            owner.interfacePrev.IExitPreview();
            IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), owner.filePath, false);
            owner.currentRequestId = -1;
            owner.filePath = null;
            owner.notifyRequestStart();
        }
    }
}
