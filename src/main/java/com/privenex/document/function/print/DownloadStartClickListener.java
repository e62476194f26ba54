/*
 * Start-download click listener that makes the retry button unclickable before calling
 * startDownload; DownloadHandler makes it clickable again when any code other than 3 arrives.
 */
package com.privenex.document.function.print;

import android.view.View;

final class DownloadStartClickListener implements View.OnClickListener {

	final PolarisPrintDownloadActivity activity;

	DownloadStartClickListener(PolarisPrintDownloadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.retryButton.setClickable(false);
		this.activity.startDownload();
	}
}
