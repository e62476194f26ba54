package com.privenex.uxcontrol.uicontrol;

import com.privenex.AppManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.database.IgnoreFileManager;

/**
 * Runnable that requests a preview for one file item through the parent task, then marks that path
 * as ignored.
 */
final class FilePreviewTask implements Runnable {
	final PreviewThumbnailTask parent;
	
	private final FmFileItem	item;
	
	/**
	 * FilePreviewTask 생성자
	 * @param owner
	 * @param item
	 */
	FilePreviewTask(PreviewThumbnailTask owner, FmFileItem item) {
		this.parent = owner;
		
		this.item	= item;
	}
	
	@Override
	public final void run() {
		
		// When showHidden is set, itemSpacing and blankWidth are passed in swapped order.
		parent.previewInterface.ISetPreview(parent.fragment.showHidden ? UiFilePropertyFragment.itemSpacing : UiFilePropertyFragment.blankWidth, parent.fragment.showHidden ? UiFilePropertyFragment.blankWidth : UiFilePropertyFragment.itemSpacing, item.getFullPath());
		// Runs only after the preview request returns, and always sets the flag to true.
		IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), item.getFullPath(), true);
	}
}
