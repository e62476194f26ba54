/*
 * ProgressUpdateTask posts this repeatedly to move the download bar; it skips the update when the
 * service is gone or the total is 0.
 */
package com.privenex.filemanager.setting;

import android.widget.ProgressBar;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ProgressBarUpdater implements Runnable {

	final ProgressUpdateTask owner;

	ProgressBarUpdater(ProgressUpdateTask owner) {
		this.owner = owner;
	}

    @Override
    public final void run() {
        if (owner.activity.updateService != null) {
            double recv = owner.activity.updateService.getDownloadedSize();
            double total = owner.activity.updateService.getTotalSize();
            // Scaled to 1000 to match setMax(1000) in ProgressUpdateTask: 2.5 of 10 sets progress
            // 250.
            if( total != 0 ){
                ((ProgressBar) owner.activity.downloadView.findViewById(ViewIds.downloadProgress)).setProgress((int)( recv/total * 1000));
            }
        }
    }
}
