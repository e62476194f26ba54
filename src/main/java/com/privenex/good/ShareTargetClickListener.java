/*
 * Item listener for the share dialog. It sends the file at filePath to the provider on the chosen
 * row through the transfer-file service and records the outcome in the owner's sent flag, showing
 * a failure toast if the send throws.
 */
package com.privenex.good;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.icc.GDServiceException;

import java.util.HashMap;
import java.util.List;

final class ShareTargetClickListener implements DialogInterface.OnClickListener {
    final GdShareManager owner;
    private final String filePath;
    private final List targets;

    ShareTargetClickListener(GdShareManager owner, String filePath, List targets) {
        this.owner = owner;
        this.filePath = filePath;
        this.targets = targets;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // sendTo takes an array of paths; this one always holds exactly one.
        final String[] filePaths = {this.filePath /* 보낼 파일 */};
        try {
            // sent is set before the call and reset if sendTo throws.
            this.owner.sent = true;
            // which is the dialog row, valid as an index because the rows were built in the order
            // of targets.
            GDServiceClient.sendTo(((GDServiceProvider) this.targets.get(which)).getAddress(), "com.solmetro.gdservice.transfer-file", "1.0.0.0",
                    "transferFile",
                    new HashMap(), filePaths, GDICCForegroundOptions.PreferPeerInForeground);
        } catch (GDServiceException e1) {
            this.owner.sent = false;
            e1.printStackTrace();
            Toast.makeText(((Dialog) dialog).getContext(), StringIds.msgShareFailed, Toast.LENGTH_LONG).show();
        }
        // Cleared after success and failure alike, so every pick ends the share.
        this.owner.session.clear();
    }
}
