/*
 * Handles the dialog's open choice. It finishes every registered activity and relaunches the
 * activity's own intent as OfficeLauncherActivity, carrying any pending file from the session. A
 * pending path is passed as key_filename, and any received share info becomes the current
 * shareInfo, so the file is opened once.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.privenex.good.GdShareManager;
import com.privenex.good.ShareInfo;
import com.privenex.porting.ActivityRegistry;

final class OpenFileClickListener implements DialogInterface.OnClickListener {
    final ExternalInterActionActivity activity;

    OpenFileClickListener(ExternalInterActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Registered activities are finished before the new launcher starts, so the document opens
        // in a fresh stack.
        ActivityRegistry.getInstance().finishAll();

        // new intent 생성 후 Activity 실행.
        Intent intent = new Intent(activity.getIntent());

        if (!TextUtils.isEmpty(activity.fileSession.getFilePath())) {
            intent.putExtra("key_filename", activity.fileSession.getFilePath());

            if(activity.fileSession.receiveInfo != null) {
                // The received info is moved into a new shareInfo and then discarded, so this
                // happens once per incoming file.
                activity.fileSession.shareInfo = new ShareInfo();
                activity.fileSession.shareInfo.set(activity.fileSession.receiveInfo.path,
                        activity.fileSession.receiveInfo.name,
                        activity.fileSession.receiveInfo.mimeType,
                        activity.fileSession.receiveInfo.data);

                activity.fileSession.receiveInfo.clear();
                activity.fileSession.receiveInfo = null;
            }

            // Save-back is requested only when the current share is named for the edit-file
            // service; the shareInfo checked may be left from an earlier share if nothing new was
            // received.
            if (activity.fileSession.shareInfo != null && TextUtils.equals(activity.fileSession.shareInfo.name, "com.solmetro.gdservice.edit-file")) {
                intent.putExtra("key_save_back", true);
            }

            // Clearing the path makes a repeated click or later resume start the launcher without
            // a file.
            activity.fileSession.setFilePath((String) null);
        }

        GdShareManager session = activity.fileSession;
        new StringBuilder("ExternalInterActionActivity / onResume() / action : ").append(intent.getAction());
        intent.setClass(activity, OfficeLauncherActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
