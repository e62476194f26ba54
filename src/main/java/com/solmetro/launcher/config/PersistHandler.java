/*
 * Runs on the persist thread's looper and handles two messages: MSG_SAVE writes the store's
 * serialized JSON to the thread's file, logging IO failures instead of rethrowing, and MSG_QUIT
 * stops the looper and drops the thread's store reference.
 */
package com.solmetro.launcher.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmetro.launcher.utils.FileUtils;
import com.solmetro.launcher.utils.GDLogger;

import java.io.IOException;

class PersistHandler extends Handler {
	static final int MSG_SAVE = 100;
	static final int MSG_QUIT = 200;

	final PersistThread thread;

	PersistHandler(PersistThread thread) {
		// The no-argument Handler constructor binds to the current thread's looper, so this must
		// run on the persist thread after Looper.prepare, as PersistThread.run does.
		super();
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_SAVE:
				try {
					// serialize is synchronized on the store, so the written text is a consistent
					// snapshot even while puts continue.
					FileUtils.writeFile(thread.fileName, thread.store.serialize());
				} catch (IOException e) {
					GDLogger.logErrorWithThrowable(FileConfigStore.class, "LAUNCHER_LIB", "Failed to persist data.", e);
				}
				break;

			case MSG_QUIT:
				Looper.myLooper().quit();
				// Cleanup to destroy circular dependencies
				thread.store = null;
				break;
		}
	}
}
