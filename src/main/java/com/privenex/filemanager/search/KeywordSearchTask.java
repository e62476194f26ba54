/*
 * Runs a keyword search on a worker thread, then posts one what 22 message whose arg2 is the
 * return code. Mode 0 searches rootPath on disk under the GOOD vendor policy and through the media
 * database otherwise; mode 4 searches the cloud. Code 1 reaches ResultHandler phase 1, while -2
 * and the -1 of an unknown mode match no phase.
 */
package com.privenex.filemanager.search;

import android.os.Message;

import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

final class KeywordSearchTask implements Runnable {
	final FileSearchManager manager;
	String keyword = null;
	int mode = 0;
	
	public KeywordSearchTask(
			FileSearchManager manager,
			String keyword,
			int mode) {
		this.manager = manager;
		this.keyword = keyword;
		this.mode = mode;
	}
	
	public final void run() {
		int result = -1;

		if(mode == 0) {
			if(MdmVendorPolicy.vendor == MdmVendor.GOOD){
				result = manager.searchDirectory(new SecureFileTree(manager.rootPath), 2, -1, keyword);
			}else result = manager.searchDatabase(manager.rootPath, keyword); // DB 검색 결과 없으면 그 경로에서 다시 검색 포함
		} 
		else if(mode == 4)
			result = manager.searchWebStorageByKeyword(manager.rootPath, "", keyword); 
			
		// send message to callback handler
		Message m = Message.obtain();
		m.what = 22;
		m.arg2 = result;
		manager.handler.sendMessage(m);
	}
}
