/*
 * ProgressUpdateTask posts this repeatedly to show the downloaded and total sizes as raw doubles,
 * so 2.5 and 10.0 give "2.5MB / 10.0MB".
 */
package com.privenex.filemanager.setting;

import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

//download size text updater
    final class SizeTextUpdater implements Runnable {

        final ProgressUpdateTask owner;

        SizeTextUpdater(ProgressUpdateTask owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {

            // Unlike the other updaters, there is no zero check on total, because nothing is
            // divided here.
            if (owner.activity.updateService != null) {
                double recv = owner.activity.updateService.getDownloadedSize();
                double total = owner.activity.updateService.getTotalSize();
                ((TextView) owner.activity.downloadView.findViewById(ViewIds.downloadSize)).setText(recv + "MB / "+total+"MB");
            }
        }
    }
