/*
 * Orders file items by last-modified time in whole seconds, oldest first, so items changed within
 * the same second compare equal.
 */
package com.privenex.filemanager;

import java.util.Comparator;

final class FileListModifiedTimeComparator implements Comparator
{
	@Override
	public final int compare(final Object object1, final Object object2) 
	{
		final FmFileItem fileItem1 = (FmFileItem)object1;
		final FmFileItem fileItem2 = (FmFileItem)object2;
		return (int)(fileItem1.lastModified / 1000L) - (int)(fileItem2.lastModified / 1000L);
	}
}
