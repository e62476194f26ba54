/*
 * Forwards file-system events for one directory to the owning DirectoryWatcher by posting empty
 * message 0 to its handler. The handler then decides on its own thread whether the listener hears
 * about it. The event mask is fixed at construction. DELETE_SELF is the one matched case that
 * posts nothing, so the watched folder vanishing never reaches the listener.
 */
package com.privenex.filemanager;

import android.os.FileObserver;

final class DirectoryFileObserver extends FileObserver {
	
	final DirectoryWatcher watcher;
	
	DirectoryFileObserver(DirectoryWatcher w, String path) {
		super(path, FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE
				| FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVE_SELF);
		watcher = w;
	}
	
	@Override
	public final void onEvent(int event, String path) {

		// strip the flag that marks events on directories
		if(event >= 0x40000000) {
			// The test above guarantees the bit is set, so XOR clears it. For example, CREATE on a
			// subfolder arrives as CREATE with that bit added and leaves here as plain CREATE,
			// which the switch can match.
			event = event ^ 0x40000000;
		}

		// The whole value is compared, so an event with more than one remaining bit falls to
		// default and is dropped.
		switch (event) {
			case FileObserver.ATTRIB:
				new StringBuilder("ATTRIB:").append(watcher.watchedPath).append(path);
				// The message carries no data and the handler does not read its what, so every
				// case that posts looks the same to the listener.
				watcher.handler.sendEmptyMessage(0);
				break;
			case FileObserver.CREATE:
				new StringBuilder("CREATE:").append(watcher.watchedPath).append(path);
				watcher.handler.sendEmptyMessage(0);
				break;

			case FileObserver.CLOSE_WRITE:
				new StringBuilder("ATTRIB:").append(watcher.watchedPath).append(path);
				watcher.handler.sendEmptyMessage(0);
				break;
			case FileObserver.MOVED_FROM:
				new StringBuilder("MOVED_FROM:").append(watcher.watchedPath).append(path);
				watcher.handler.sendEmptyMessage(0);
				break;

			case FileObserver.DELETE:
				new StringBuilder("DELETE:").append(watcher.watchedPath).append(path);
				watcher.handler.sendEmptyMessage(0);
				break;

			case FileObserver.DELETE_SELF:
				new StringBuilder("DELETE_SELF:").append(watcher.watchedPath).append(path).append(". stop observing");
				break;
				
			case FileObserver.MOVED_TO:
				watcher.handler.sendEmptyMessage(0);
				break;

			case FileObserver.MOVE_SELF:
				watcher.handler.sendEmptyMessage(0);
				break;
				
			default:
				break;
		}
	}
}
