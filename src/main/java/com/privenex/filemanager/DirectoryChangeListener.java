/*
 * Notified by DirectoryWatcherHandler when a watched directory changes while no operation runs.
 */
package com.privenex.filemanager;

public interface DirectoryChangeListener {
	public void onChanged();
}
