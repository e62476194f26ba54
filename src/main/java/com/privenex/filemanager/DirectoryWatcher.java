/*
 * Pairs one FileObserver on a single path with a handler that carries its events back to the
 * listener. watchPath must run before start or stop, which do nothing while no observer exists.
 * The handler binds to the looper of the thread that calls the constructor, so onChanged runs
 * there.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;

import com.privenex.porting.SecureFileTree;

public final class DirectoryWatcher {

	Context context;
	FileObserver observer;
	String watchedPath;
	Handler handler;
	DirectoryChangeListener callback;
	
	public DirectoryWatcher(Context ctx, DirectoryChangeListener listener) {
		context = ctx;
		callback = listener;
		handler = new DirectoryWatcherHandler(this);
	}
	
	public final void start() {
		if(observer != null) {
			new StringBuilder("start watching : ").append(watchedPath);
			observer.startWatching();
		}
	}
	
	public final boolean watchPath(String path) {
		// The observer gets the path exactly as passed. Only watchedPath is normalised.
		observer = new DirectoryFileObserver(this, path);
		// A trailing separator is ensured, so "/sd/docs" becomes "/sd/docs" plus the separator,
		// and a path already ending in one is kept as is.
		watchedPath = !path.endsWith(SecureFileTree.separator) ? path + SecureFileTree.separator : path; 
		return true;
	}
	
	public final void stop() {
		if(observer != null) {
			new StringBuilder("stop watching : ").append(watchedPath);
			observer.stopWatching();
		}
	}
}
