/*
 * Handler for the download screen that ignores every message once the activity is finishing or
 * destroyed. Code 1 shows the download-error dialog and code 2 the download notice. Code 3 shows
 * the network error, while every other code hides progress, resets the buttons and makes retry
 * clickable again; code 0 also finishes the activity.
 */
package com.privenex.document.function.print;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

final class DownloadHandler extends Handler
{
	final PolarisPrintDownloadActivity activity;

	DownloadHandler(PolarisPrintDownloadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		boolean destroyed = false;
		// isDestroyed is called only where DisplayUtil reports support, and a missing method is
		// logged and treated as not destroyed.
		if (DisplayUtil.supportsIsDestroyed())
			try {
				destroyed = activity.isDestroyed();
			} catch (NoSuchMethodError e) {
				DebugLog.logError();
			}
		if ((!activity.isFinishing()) && (!destroyed)) {
			if (1 == msg.what) {
					new AlertDialog.Builder(activity).setTitle(StringIds.downloadTitle)
										.setMessage(StringIds.downloadError)
										.setPositiveButton(android.R.string.ok, new DownloadErrorDialogListener(this)).show();
			}
			else if (2 == msg.what) {
					new AlertDialog.Builder(activity).setTitle(StringIds.downloadTitle)
										.setMessage(StringIds.downloadNotice)
										.setPositiveButton(android.R.string.ok, new DownloadSuccessDialogListener(this)).show();
			}

			// This is a separate if, so codes 1 and 2 also reach the else branch after their
			// dialog is shown.
			if (3 == msg.what) {
				activity.showNetworkError();
			} else {
				activity.hideProgress();
				activity.resetButtons();
				activity.retryButton.setClickable(true);
				if (msg.what == 0) {
					activity.finish();
				}
			}
		}
	}
}
