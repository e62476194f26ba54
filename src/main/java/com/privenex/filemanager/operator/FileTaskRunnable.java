/*
 * Worker that carries out a single move of the owner's source file to its target file and reports
 * the result code, with the source file's name, to the owner's handler. Directories are handed to
 * checkCopyOrMove and plain files go through copyOrMove. After copyOrMove, a failed attempt
 * deletes a leftover target, and a success without overwrite carries a stored database entry to
 * the new path. A throttle of 50 is applied while music is playing and reset afterwards.
 */
package com.privenex.filemanager.operator;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.webkit.MimeTypeMap;

import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uicontrol.ButtonDialog;
import com.privenex.uxcontrol.uiunit.UiState;

final class FileTaskRunnable implements Runnable {
    FileTaskRunnable(FmLocalFileOperatorThread thread) {
        super();
        this.owner = thread;
    }

    final FmLocalFileOperatorThread owner;

    @Override
    public final void run() {
        int result = 0;
        // Only operation 2 does any work; other values send a message with result 0.
        switch (this.owner.operation) {
            case 2:
                // The dialog is posted to the UI thread because this runs on a plain worker
                // thread. The owner's context must be an Activity for the cast.
                if (!this.owner.sourceFile.exists()) {
                    final Activity activity = (Activity) this.owner.context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            (new ButtonDialog(activity, activity.getText(StringIds.noticeTitle), activity.getText(StringIds.fileNotFoundMessage), UiState.eUS_Dialog1Button)).setShown(true);
                        }
                    });
                    result = -4;
                    // Breaking here comes before the throttle is enabled, so nothing needs
                    // resetting.
                    break;
                }

                // "audio" is Context.AUDIO_SERVICE.
                AudioManager audioManager = (AudioManager) this.owner.context.getSystemService("audio");
                if (audioManager.isMusicActive()) {
                    FileManagerUtils.enableThrottle(50);
                }

                if (this.owner.sourceFile.isDirectory()) {
                    Context context = this.owner.context;
                    result = FileManagerUtils.checkCopyOrMove(this.owner.sourceFile, this.owner.targetFile, this.owner.overwrite);
                } else {
                    result = FileManagerUtils.copyOrMove(this.owner.sourceFile, this.owner.targetFile, this.owner.overwrite);
                    // Codes 0 and -3 keep the target; any other code counts as failure. For
                    // example, a result of -3 skips both branches, leaves the database alone and
                    // sends arg1 -3.
                    if (result != 0 && result != -3) {
                        // failed: drop a partly written target
                        if (this.owner.targetFile
                                .getAbsolutePath()
                                .compareTo(
                                        this.owner.sourceFile
                                                .getAbsolutePath()) != 0
                                && this.owner.targetFile.exists()) {
                            // The path comparison keeps this from deleting the source when source
                            // and target are the same path.
                            FileManagerUtils
                                    .deleteFile(this.owner.targetFile
                                            .getPath());
                        }
                    } else if (result == 0 && !this.owner.overwrite) {
                        // moved: carry the stored entry over to the new path
                        if (FileDbManager.getInstance().isStored(
                                this.owner.sourceFile
                                        .getAbsolutePath())) {
                            // The old entry is removed and a fresh one is saved for the target. It
                            // is marked favourite with the string true, its MIME type is looked up
                            // from the target's extension, and its size, modification time and
                            // name are read from the target file.
                            FileDbManager.getInstance()
                                    .removePath(
                                            this.owner.sourceFile
                                                    .getAbsolutePath());
                            FavoriteEntry entry = new FavoriteEntryBuilder()
                                    .setPath(
                                            this.owner.targetFile
                                                    .getAbsolutePath())
                                    .setIsFavorite(
                                            Boolean.toString(true))
                                    .setMimeType(
                                            MimeTypeMap
                                                    .getSingleton()
                                                    .getMimeTypeFromExtension(
                                                            FileManagerUtils.getExtension(this.owner.targetFile
                                                                    .getName())))
                                    .setSize(
                                            this.owner.targetFile
                                                    .length())
                                    .setLastModified(
                                            Long.toString(this.owner.targetFile
                                                    .lastModified()))
                                    .setFileName(
                                            this.owner.targetFile
                                                    .getName())
                                    .build();
                            FileDbManager
                                    .getInstance()
                                    .saveEntry(
                                            entry);
                        }
                    }
                }

                // Both the directory and the file branch reach this line, so a throttle enabled
                // above is cleared.
                FileManagerUtils.resetThrottle();
                break;
            default:
                break;
        }

        // obj carries the source file's name, which ThreadHandler passes on as text for operation
        // 2.
        Message message = Message.obtain();
        message.what = this.owner.operation;
        message.arg1 = result;
        message.obj = this.owner.sourceFile.getName();
        this.owner.handler.sendMessage(message);
    }
}
