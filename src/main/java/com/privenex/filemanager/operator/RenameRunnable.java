/*
 * Worker that renames a path through the media file manager, holding it only for the call. It then
 * posts message 25 with arg1 0 to the owner's handler, without reading any result from the rename.
 */
package com.privenex.filemanager.operator;

import android.os.Message;

import com.privenex.filemanager.MediaFileManager;

final class RenameRunnable implements Runnable {
    final FmLocalFileOperatorThread owner;

    RenameRunnable(FmLocalFileOperatorThread thread) {
        this.owner = thread;
    }

    @Override
    public final void run() {
        MediaFileManager.acquire(this.owner.context);
        MediaFileManager.renameFile(this.owner.oldPath, this.owner.newPath);
        MediaFileManager.release();
        Message message = Message.obtain();
        message.what = 25;
        message.arg1 = 0;
        this.owner.handler.sendMessage(message);
    }
}
