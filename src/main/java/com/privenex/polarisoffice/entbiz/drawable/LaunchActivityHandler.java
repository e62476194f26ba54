/*
 * Message handler that drives the two-step launch of an OfficeLauncherActivity. Message 1 picks
 * one of the activity's two handler entries and either applies its code as a display mode on an
 * OfficeController, then schedules message 2 after 300 ms, or forwards the code to a
 * MessageDispatcher with the activity's resultHandler as reply target. Message 2 may swap
 * newFileName for a unique path, then starts launchIntent and finishes the activity.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.os.Handler;
import android.os.Message;

import com.privenex.util.FileNameUtil;
import com.privenex.office.MessageDispatcher;
import com.privenex.office.OfficeController;

final class LaunchActivityHandler
  extends Handler
{
  final OfficeLauncherActivity activity;

  LaunchActivityHandler(OfficeLauncherActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg == null) {
        return;
    }

    switch (msg.what) {
        case 1:
            int i = 0;
            // Example: intentCommand -1 selects handlers[1]; any other value, such as 1, selects
            // handlers[0].
            if (this.activity.intentCommand == -1) {
                i = 1;
            }

            // An empty slot or one with no target ends handling here, so message 2 is never
            // scheduled and nothing launches.
            if (this.activity.handlers[i] == null) {
                return;
            }

            Object target = this.activity.handlers[i].getTarget();
            if (target == null) {
                return;
            }

            int j = this.activity.handlers[i].getCode();
            if ((target instanceof OfficeController)) {
                ((OfficeController)target).setDisplayMode(j);
                OfficeLauncherActivity.onModeApplied();
                sendEmptyMessageDelayed(2, 300L);
            }
            else if ((target instanceof MessageDispatcher)) {
                ((MessageDispatcher)target).sendMessage(j, this.activity.resultHandler);
            }
            break;
        case 2:
            if ((this.activity.newFileName != null) && (this.activity.intentCommand == 1))
            {
                // Example: "/sdcard/Docs/Report.DOCX" gives extension ".docx" and folder
                // "/sdcard/Docs"; the name must contain both '.' and '/'.
                String str1 = this.activity.newFileName.substring(this.activity.newFileName.lastIndexOf('.')).toLowerCase();
                String str2 = this.activity.newFileName.substring(0, this.activity.newFileName.lastIndexOf("/"));
                this.activity.newFileName = FileNameUtil.createUniqueFilePath(this.activity, str1, str2);
                // Both extras carry the same new unique path.
                this.activity.launchIntent.putExtra("key_filename", this.activity.newFileName);
                this.activity.launchIntent.putExtra("key_new_file", this.activity.newFileName);
            }
            this.activity.startActivity(this.activity.launchIntent);
            this.activity.finish();
    }
  }
}
