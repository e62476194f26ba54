/*
 * Runs each watcher message on the looper thread and calls the listener only when OperationState
 * reports nothing running. Changes seen during an operation are dropped, not queued for later.
 */
package com.privenex.filemanager;

import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.operator.OperationState;

final class DirectoryWatcherHandler extends Handler {
	
	final DirectoryWatcher watcher;
	
	DirectoryWatcherHandler(DirectoryWatcher w) {
		watcher = w;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(!OperationState.isRunning()) {
			watcher.callback.onChanged();
		}
	}
}
