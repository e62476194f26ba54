/*
 * Adds file persistence to ConfigStore: the constructor loads the file's text, then starts a
 * PersistThread bound to this store. Each put override refuses the write once the thread reports
 * closed; otherwise it updates the in-memory JSON through the base class and asks the thread to
 * schedule a delayed save, so disk writes happen asynchronously on that thread. Reads are
 * inherited unchanged.
 */
package com.solmetro.launcher.config;

import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

import com.solmetro.launcher.utils.FileUtils;

public class FileConfigStore extends ConfigStore {
	/**
	 * Static, so one monitor is shared by every instance; PersistThread waits and notifies on it
	 * to signal that its handler exists.
	 */
	static final Object saveLock = new Object();

	private final PersistThread persistThread;

	private final String fileName;

	public FileConfigStore(String fileName) {
		super();

		this.load(FileUtils.readFileByPath(fileName));
		// Must be assigned before the PersistThread is built, because its constructor reads the
		// name through getFileName.
		this.fileName = fileName;

		this.persistThread = new PersistThread(this, this);
		// scheduleSave() waits for the persist thread's handler itself.
		this.persistThread.start();
	}

	final String getFileName() {
		return fileName;
	}

	@Override
	synchronized public boolean putFloat(String key, float value) {
		if (persistThread.isClosed()) {
			return false;
		} else {
			// A save is scheduled even when the base put returned false; scheduleSave can block
			// this caller until the persist thread's handler exists.
			boolean result = super.putFloat(key, value);
			persistThread.scheduleSave();
			return result;
		}
	}

	@Override
	synchronized public boolean putInt(String key, int value) {
		if (persistThread.isClosed()) {
			return false;
		} else {
			boolean result = super.putInt(key, value);
			persistThread.scheduleSave();
			return result;
		}
	}

	@Override
	synchronized public boolean putCollection(String key, Collection coachMarksSeen) {
		if (persistThread.isClosed()) {
			return false;
		} else {
			boolean result = super.putCollection(key, coachMarksSeen);
			persistThread.scheduleSave();
			return result;
		}
	}

	@Override
	synchronized public boolean putMap(String key, Map map) {
		if (persistThread.isClosed()) {
			return false;
		} else {
			boolean result = super.putMap(key, map);
			persistThread.scheduleSave();
			return result;
		}
	}

	@Override
	synchronized public boolean putJson(String key, JSONObject value) {
		if (persistThread.isClosed()) {
			return false;
		} else {
			boolean result = super.putJson(key, value);
			persistThread.scheduleSave();
			return result;
		}
	}
}
