/*
 * Background thread that owns a Looper and a PersistHandler for one FileConfigStore and debounces
 * its saves. Callers of scheduleSave block until run has created the handler, coordinated by wait
 * and notifyAll on FileConfigStore.saveLock. Each scheduleSave drops any pending save and posts a
 * new one 300 ms later, so a burst of puts writes the file once.
 */
package com.solmetro.launcher.config;

import android.os.Handler;
import android.os.Looper;

class PersistThread extends Thread {
	final FileConfigStore owner;
	final String fileName;
	FileConfigStore store;

	/**
	 * volatile because it is set on this thread and read by callers of scheduleSave, including
	 * outside the lock.
	 */
	private volatile Handler handler;
	private boolean closed = false;

	public PersistThread(FileConfigStore owner, FileConfigStore store) {
		super();
		this.owner = owner;
		this.store = store;
		this.fileName = store.getFileName();
	}

	public void scheduleSave() {
		boolean interrupted = false;
		synchronized (FileConfigStore.saveLock) {
			// Looping on the condition covers spurious wake-ups; an interrupt does not end the
			// wait but is remembered and restored afterwards.
			while (handler == null) {
				try {
					FileConfigStore.saveLock.wait();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		if (!closed) {
			handler.removeMessages(PersistHandler.MSG_SAVE);
			// Example: puts at 0, 100 and 200 ms each replace the pending message, so a single
			// save runs at about 500 ms.
			handler.sendEmptyMessageDelayed(PersistHandler.MSG_SAVE, 300);
		}
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Created after Looper.prepare so the handler binds to this thread's looper.
		handler = new PersistHandler(this);

		//  PersistThread fields are set
		synchronized (FileConfigStore.saveLock) {
			FileConfigStore.saveLock.notifyAll();
		}

		Looper.loop();
	}
}
