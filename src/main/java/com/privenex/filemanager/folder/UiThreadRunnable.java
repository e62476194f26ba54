/*
 * May run on any thread: it hands a DeferredViewShow for the stored view to the activity's
 * runOnUiThread, so the view work happens on the UI thread.
 */
package com.privenex.filemanager.folder;

import android.view.View;

final class UiThreadRunnable implements Runnable {

	final UiLocalFileList fileList;
	private final View view;

	UiThreadRunnable(UiLocalFileList uilocalfilelist, View view) {
		fileList = uilocalfilelist;
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		fileList.activity.runOnUiThread(new DeferredViewShow(this, view));
	}

}
