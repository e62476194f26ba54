/*
 * Mutable holder for a folder's subfolder count, file count and total byte size, all zero when
 * constructed.
 */
package com.privenex.filemanager.webstorage.objects;

public final class FolderProperty
{
	public int folderCount;
	public int fileCount;
	public long size;

	public FolderProperty()
	{
		this.folderCount = 0;
		this.fileCount = 0;
		this.size = 0;
	}
}
