/*
 * Drives the download progress display. It sets up the download views on the UI thread and marks
 * an update as pending. It then re-posts three view updaters every 200 ms until ExitDialogListener
 * or ExitKeyListener clears hasPendingUpdate.
 */
package com.privenex.filemanager.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ProgressUpdateTask implements Runnable {

	final SettingActivity activity;

	ProgressUpdateTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	    // updateService must be set before run starts, because toString is called on it here.
	    new StringBuilder("Thread Start!, UpdateBinder : ").append(activity.updateService.toString());
	    DebugLog.trace();
		final ProgressBar progressBar = (ProgressBar) activity.downloadView.findViewById(ViewIds.downloadProgress);
		final TextView sizeView = (TextView) activity.downloadView.findViewById(ViewIds.downloadSize);
		final TextView percentView = (TextView) activity.downloadView.findViewById(ViewIds.downloadPercent);

		// View changes are posted to the UI thread; run itself sleeps in a loop and so must run
		// off that thread.
		activity.downloadView.post(new Runnable() {
			@Override
			public void run() {
				progressBar.setMax(1000);
				progressBar.setVisibility(View.VISIBLE);

				((TextView) activity.downloadView.findViewById(ViewIds.downloadTitle)).setText(StringIds.downloadingLabel);

				activity.downloadView.findViewById(ViewIds.downloadHint).setVisibility(View.GONE);

				sizeView.setVisibility(View.VISIBLE);
				percentView.setVisibility(View.VISIBLE);
			}
		});

		// Set just before the loop starts, so a clear made before this point is overwritten.
		activity.hasPendingUpdate = true;

		Runnable sizeTextUpdater = new SizeTextUpdater(ProgressUpdateTask.this);
		Runnable percentTextUpdater = new PercentTextUpdater(ProgressUpdateTask.this);
		Runnable progressBarUpdater = new ProgressBarUpdater(ProgressUpdateTask.this);

		// The same three runnable instances are re-posted on every 200 ms tick.
		while (activity.hasPendingUpdate) {
		    sizeView.post(sizeTextUpdater);
			percentView.post(percentTextUpdater);
			progressBar.post(progressBarUpdater);
			try {
				Thread.sleep(200);
			}
			catch (Exception e) {
			}
		}
	}
}
