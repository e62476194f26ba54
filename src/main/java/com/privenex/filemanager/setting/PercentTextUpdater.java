/*
 * ProgressUpdateTask posts this repeatedly to show the download percentage, computed from the
 * update service's downloaded and total sizes.
 */
package com.privenex.filemanager.setting;

import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PercentTextUpdater implements Runnable {

	final ProgressUpdateTask owner;

	PercentTextUpdater(ProgressUpdateTask owner) {
		this.owner = owner;
	}

    @Override
    public final void run() {
        if (owner.activity.updateService != null) {
            double recv = owner.activity.updateService.getDownloadedSize();
            double total = owner.activity.updateService.getTotalSize();
            // A total of 0 leaves the text unchanged.
            if( total != 0 ) {
                // The value is truncated, not rounded: 9.99 of 10 shows 99%.
                int percent = (int) (recv/total * 100);
                ((TextView) owner.activity.downloadView.findViewById(ViewIds.downloadPercent)).setText(percent+"%");
            }
        }
    }
}
