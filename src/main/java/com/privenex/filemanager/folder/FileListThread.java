/*
 * A named thread whose only work is running fileList.loadThumbnails away from the thread that
 * starts it.
 */
package com.privenex.filemanager.folder;

final class FileListThread extends Thread {

	final UiLocalFileList fileList;
	
	FileListThread(UiLocalFileList uilocalfilelist, String threadName)
	{
		super(threadName);
		fileList = uilocalfilelist;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		fileList.loadThumbnails();
	}
	
}
