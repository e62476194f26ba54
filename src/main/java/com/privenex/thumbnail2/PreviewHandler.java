/*
 * Main-looper handler that ends a preview render on timeout; PreviewLoadTask posts each request id
 * as a delayed message.
 */
package com.privenex.thumbnail2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.AppManager;
import com.privenex.filemanager.database.IgnoreFileManager;

final class PreviewHandler extends Handler {
    final PreviewThumbnailLoader owner;

    PreviewHandler(PreviewThumbnailLoader owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message acts only if its id is still current: for example, id 3 posted with 2000 ms
        // does nothing if the engine finished at 1500 ms (id reset to -1) or if request 4 has
        // since started.
        if (owner.currentRequestId != -1 && msg.what == owner.currentRequestId) {
            owner.interfacePrev.IExitPreview();
            IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), owner.filePath, false);
            new StringBuilder("@@@@@[TimeOut]").append(owner.filePath).append(", TimeOut_Time: ").append(owner.timeoutMs);
            // -4 marks a timeout; the bitmap is recycled first, so the thumbnail is delivered
            // without one.
            owner.cacheMode = -4;
            if (owner.bitmap != null && !owner.bitmap.isRecycled()) {
                owner.bitmap.recycle();
                owner.bitmap = null;
            }
            owner.currentRequestId = -1;
            owner.deliverThumbnail(owner.filePath);
            owner.filePath = null;
        }
    }
}
