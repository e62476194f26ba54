/*
 * Runs a document-type search on a worker thread, with searching true until it ends. Mode 0 walks
 * the documents folder under the GOOD vendor policy and external storage otherwise, matching by
 * the DocType ordinal; mode 4 walks the cloud from its root. The return code, or -1 for any other
 * mode, is posted as arg2 of one what 22 message.
 */
package com.privenex.filemanager.search;

import android.os.Environment;
import android.os.Message;

import com.privenex.config.AppPaths;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.DocType;

final class RootSearchTask implements Runnable {
	final FileSearchManager manager;
	DocType sortType = null;
	int mode = 0;
	
	public RootSearchTask(
			FileSearchManager manager,
			DocType sortType,
			int mode) {
		this.manager = manager;
		this.sortType = sortType;
		this.mode = mode;
	}
	
	public final void run() {
		int result = -1;
		
		// keep this status to block other service
		manager.searching = true;

		if(mode == 0) {
			if(MdmVendorPolicy.vendor == MdmVendor.GOOD){
				// sortType must not be null here, since its ordinal is read.
				result = manager.searchDirectory(new SecureFileTree(AppPaths.documentsPath), 1, sortType.ordinal(), null);
			}else 
				result = manager.searchDirectory(new SecureFileTree(Environment.getExternalStorageDirectory().toString()), 1, sortType.ordinal(), null);
		}
		else if(mode == 4)
			result = manager.searchWebStorageByNames("/", "", sortType);
		
		
		Message m = Message.obtain();
		m.what = 22;
		m.arg2 = result;
		manager.handler.sendMessage(m);
		
		// release searching flag
		manager.searching = false;
	}
}
