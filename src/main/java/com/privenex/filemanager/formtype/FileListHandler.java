/*
 * Handles search progress messages for the form-type list presenter and picks its action from the
 * message's arg2. Value 0 may forward partial results, and value 1 forwards the results. Any other
 * value clears the pending and cached flags of section headers whose kind and path match
 * CloudStorageHelper's current account index and path. After value 1 and after any other value,
 * the next queued header's storage search starts, so searches run one at a time. Every message
 * ends by hiding all operation displays.
 */
package com.privenex.filemanager.formtype;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.OperatorManager;

import java.util.ArrayList;

final class FileListHandler extends Handler {
	final FormTypeListPresenter activity;
	
	FileListHandler(FormTypeListPresenter activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg2) {
		case 0:
			if (OperatorManager.getInstance().getLastOperator().getMode() != 0) {
				int nLength = activity.searchManager.results.size();
				// Partial results go out only when the count is a multiple of five: 5 or 10 pass,
				// 7 does not, and an empty list also passes.
				if (nLength % 5 == 0) {
					activity.onSearchResult(msg.arg2, activity.searchManager.results);
				}
			}
			break;
		case 1:
			activity.onSearchResult(msg.arg2, activity.searchManager.results);
			if (!activity.searchQueue.isEmpty()) {
				FileTypeHeader header = activity.searchQueue.poll();
				activity.startStorageSearch(header);
			}
			break;
		default:
			int tab = CloudStorageHelper.currentAccountIndex;
			String path = CloudStorageHelper.currentPath;
			for (ItemSection section : (ArrayList<ItemSection>) activity.sections) {
				SelectableFileItem item = section.getHeader();
				if (item.kind == tab && item.path.equals(path)) {
					item.pending = false;
					item.cached = false;
				}
			}
			if (!activity.searchQueue.isEmpty()) {
				FileTypeHeader header = activity.searchQueue.poll();
				activity.startStorageSearch(header);
			}
			break;
		}
		FileOperationDisplay.hideAll();
	}
}
