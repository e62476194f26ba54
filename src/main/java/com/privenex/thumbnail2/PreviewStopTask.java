/*
 * Runs on the main looper after setMode and, unlike PreviewCancelTask, acts whatever the request
 * type. It exits the preview, unmarks the file, clears the request id and reports the given type
 * as done.
 */
package com.privenex.thumbnail2;

import com.privenex.AppManager;
import com.privenex.filemanager.database.IgnoreFileManager;

final class PreviewStopTask implements Runnable {
    final PreviewThumbnailLoader owner;
    private final int requestType;

    PreviewStopTask(PreviewThumbnailLoader owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public final void run() {
        owner.interfacePrev.IExitPreview();
        IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), owner.filePath, false);
        owner.currentRequestId = -1;
        owner.filePath = null;
        owner.notifyRequestDone(this.requestType);
    }
}
