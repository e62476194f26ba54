/*
 * Worker that runs collectFiles over the owner's file list from its current index onward. It
 * reports the outcome to the owner's handler in a message whose what is the owner's operation.
 */
package com.privenex.filemanager.operator;

import android.os.Message;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.porting.SecureFileTree;

final class CopyRunnable implements Runnable {
    final FmLocalFileOperatorThread owner;

    CopyRunnable(FmLocalFileOperatorThread thread) {
        this.owner = thread;
    }

    @Override
    public final void run() {
        Message message = Message.obtain();
        message.what = this.owner.operation;

        this.owner.lastResult = 0;
        // The file at index is read before the loop, so files must hold at least index+1 entries.
        FileManagerUtils.setCurrentPath(((SecureFileTree) this.owner.files.get(this.owner.index))
                .getParent());

        int result;
        while (this.owner.files.size() > this.owner.index) {
            result = FileManagerUtils.collectFiles((SecureFileTree) this.owner.files.get(this.owner.index), this.owner.targetName,
                    this.owner.overwrite);
            // A negative result stops the run and is sent as arg1; index stays on the failing
            // file.
            if (result < 0) {
                message.arg1 = result;
                this.owner.handler.sendMessage(message);
                return;
            }

            this.owner.lastResult = result;
            FmLocalFileOperatorThread thread = this.owner;
            ++thread.index;
        }

        // 3 means every file was handled; ThreadHandler treats any other arg1 for a copy as
        // failure.
        message.arg1 = 3;
        this.owner.handler.sendMessage(message);
    }
}
