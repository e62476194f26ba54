/*
 * Runs on the worker thread: clears the newest temp folder, extracts with the stored paths, then
 * posts what 1 or 0 to resultHandler.
 */
package com.privenex.filemanager;

import android.os.Message;

final class ZipUnzipTask implements java.lang.Runnable {
	
	final ZipExtractor manager;
	
	ZipUnzipTask(ZipExtractor m) {
		manager = m;
	}

	@Override
	public final void run() {
		int resultType = 0;
		Message msg = Message.obtain();
		
		// Runs before every extraction, even one with an explicit dest, so the previous temp
		// folder is gone first.
		manager.removeTempDirectory();
		
		try {
			new StringBuilder("unzipFile(").append(manager.zipFilePath).append(",").append(manager.targetPath).append(")");
			resultType = manager.unzipFile(manager.zipFilePath, manager.targetPath);
			
			// Both 1 and -1 (cancelled) give what 1, so a cancelled extraction reports true. Only
			// 0 or an exception reports false.
			if(resultType != 0)
				msg.what = 1; 
			else 
				msg.what = 0;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 0;
		}

		manager.resultHandler.sendMessage(msg);
	}
}
