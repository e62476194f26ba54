/*
 * Removes the recent file under the popup from the recent-files store and deletes its cached
 * thumbnail. It then rebuilds the list and closes the popup.
 */
package com.privenex.filemanager.home;

import android.view.View;

import com.privenex.base.file.FileInfo;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.thumbnail.ThumbnailCache;

final class RecentRemoveClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	RecentRemoveClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// pressedIndex is an adapter position, so it is mapped through getItemIndex before
		// indexing recentFiles.
		int index = activity.getItemIndex(activity.pressedIndex);
		FileInfo fileInfo = (FileInfo)activity.recentFiles.get(index);
		String fullPath = fileInfo.getFullPath();

		// The instance is fetched and discarded before the static call. ThumbnailCache below
		// follows the same pattern, with the application context.
		RecentFileUtil.getInstance();
		RecentFileUtil.removeFile(activity.getApplicationContext(), fullPath);
		
		ThumbnailCache.getInstance(activity.getApplicationContext());
		ThumbnailCache.deleteThumbnail(fullPath);

		// The list is refreshed after both deletions, so it no longer shows the removed entry.
		activity.refreshRecentList();
		activity.dismissPopup();
	}
}
