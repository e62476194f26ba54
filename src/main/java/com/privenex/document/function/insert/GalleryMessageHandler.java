/*
 * Handler whose every message carries a file path, possibly null, in obj; it opens that path
 * through the owner's openWithEngine with the flag true.
 */
package com.privenex.document.function.insert;

import android.os.Handler;
import android.os.Message;

final class GalleryMessageHandler extends Handler {

    final GalleryInsertHandler owner;

    GalleryMessageHandler(GalleryInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        String filePath = (String) msg.obj;
        owner.openWithEngine(filePath, true);
    }
}
