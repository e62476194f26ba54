/*
 * Message handler for OfficeLauncher that performs the launch in two messages. Message 1 reads one
 * of two resultHandlers entries, chosen by commandType, and either sets its code as the display
 * mode of an OfficeController and posts message 2 after 300 ms, or sends the code to a
 * MessageDispatcher, replying to launcher.handler. Message 2 may give newFileName a unique path,
 * then starts launchIntent and finishes the launcher; other message codes are ignored.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.os.Handler;
import android.os.Message;

import com.privenex.util.FileNameUtil;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.OfficeController;

final class LaunchHandler extends Handler {
    final OfficeLauncher launcher;

    LaunchHandler(OfficeLauncher launcher) {
        this.launcher = launcher;
    }

    public final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                int i = 0;
                // Example: commandType -1 reads resultHandlers[1]; 0 or 1 reads resultHandlers[0].
                if (this.launcher.commandType == -1) {
                    i = 1;
                }

                if (this.launcher.resultHandlers[i] == null) {
                    return;
                }

                Object target = this.launcher.resultHandlers[i].getTarget();
                // A missing entry or target returns without posting message 2, so no activity is
                // started.
                if (target == null) {
                    return;
                }

                int j = this.launcher.resultHandlers[i].getCode();
                if ((target instanceof OfficeController)) {
                    ((OfficeController)target).setDisplayMode(j);
                    OfficeLauncher.onModeApplied();
                    // The launch itself follows 300 ms after the mode is applied; the
                    // MessageDispatcher branch posts nothing here.
                    sendEmptyMessageDelayed(2, 300L);
                } else if ((target instanceof MessageDispatcher)) {
                    ((MessageDispatcher)target).sendMessage(j, launcher.handler);
                }
                break;
            case 2:
                if (this.launcher.newFileName != null && this.launcher.commandType == 1) {
                    // Example: "/sdcard/Docs/Memo.Txt" yields ".txt" and "/sdcard/Docs"; both a
                    // '.' and a '/' must be present.
                    String str1 = this.launcher.newFileName.substring(this.launcher.newFileName.lastIndexOf('.')).toLowerCase();
                    String str2 = this.launcher.newFileName.substring(0, this.launcher.newFileName.lastIndexOf("/"));
                    this.launcher.newFileName = FileNameUtil.createUniqueFilePath(this.launcher, str1, str2);
                    this.launcher.launchIntent.putExtra("key_filename", this.launcher.newFileName);
                    this.launcher.launchIntent.putExtra("key_new_file", this.launcher.newFileName);
                }
                this.launcher.startActivity(this.launcher.launchIntent);
                launcher.finish();
        }
    }
}
