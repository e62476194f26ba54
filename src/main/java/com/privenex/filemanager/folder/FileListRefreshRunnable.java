/*
 * When run, releases fileList.sideControl only if it exists and is currently showing; otherwise it
 * does nothing.
 */
package com.privenex.filemanager.folder;

final class FileListRefreshRunnable implements Runnable {

	final UiLocalFileList fileList;

	FileListRefreshRunnable(UiLocalFileList uilocalfilelist) {
		fileList = uilocalfilelist;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {

		if (fileList.sideControl != null && fileList.sideControl.isShowing())
			fileList.sideControl.release();
	}

}
