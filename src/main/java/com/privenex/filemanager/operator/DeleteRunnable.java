/*
 * Worker that deletes the owner's files one by one from the current index. Each file is removed
 * from the media file manager, and plain files are also removed from the stored-file database.
 * Missing files show a notice dialog and are skipped. Cancellation is checked after every item,
 * and the final code goes to the owner's handler with what set to the operation.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uiunit.UiState;

final class DeleteRunnable implements Runnable {
    final FmLocalFileOperatorThread owner;

    DeleteRunnable(FmLocalFileOperatorThread thread) {
        this.owner = thread;
    }

    @Override
    public final void run() {
        // The thread may build a ButtonDialog, so it needs a looper. Looper.loop() at the end
        // blocks only when a dialog was shown; otherwise the looper is quit first and the thread exits.
        Looper.prepare();
        boolean dialogShown = false;
        Message message = Message.obtain();
        message.what = this.owner.operation;

        int result = 0;
        while (this.owner.files.size() > this.owner.index) {
            switch (this.owner.operation) {
                // Only operation 3 deletes; for any other value the loop just advances index.
                case 3:
                    SecureFileTree file = (SecureFileTree) this.owner.files.get(this.owner.index);
                    if (!file.exists()) {
                        (new ButtonDialog((Activity) this.owner.context, this.owner.context.getText(StringIds.noticeTitle), this.owner.context.getText(StringIds.fileNotFoundMessage), UiState.eUS_Dialog1Button)).setShown(true);
                        dialogShown = true;
                        result = -4;
                        // This break leaves only the switch, so the loop goes on with the next
                        // file. result stays -4 unless a later cancel sets -7.
                        break;
                    }

                    // Directories go through deleteRecursive with no database check. Plain files
                    // also lose their database entry when one is stored.
                    if (!file.isDirectory()) {
                        FileManagerUtils.deleteFile(file.getAbsolutePath());
                        if (FileDbManager.getInstance().isStored(file.getAbsolutePath())) {
                            FileDbManager.getInstance()
                                    .removePath(
                                            file.getAbsolutePath());
                        }
                    } else {
                        FileManagerUtils.deleteRecursive(file);
                    }

                    MediaFileManager.removeFile(file.getAbsolutePath());
                    break;
                default:
                    break;
            }
            FmLocalFileOperatorThread thread = this.owner;
            ++thread.index;
            // The check comes after index has moved past the current file, so the item just
            // handled is not retried.
            if (FileManagerUtils.isCancelled()) {
                result = -7;
                break;
            }
        }
        // arg1 is 0 only when every file existed and no cancel happened.
        message.arg1 = result;
        this.owner.handler.sendMessage(message);
        if (!dialogShown) {
            Looper.myLooper().quit();
        }
        Looper.loop();
    }
}
