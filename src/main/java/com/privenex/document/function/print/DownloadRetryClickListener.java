/*
 * Click listener that passes every tap on its view straight to the download activity's
 * retryDownload method.
 */
package com.privenex.document.function.print;

import android.view.View;

final class DownloadRetryClickListener implements View.OnClickListener {

	final PolarisPrintDownloadActivity activity;

	DownloadRetryClickListener(PolarisPrintDownloadActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.retryDownload();
	}
}
