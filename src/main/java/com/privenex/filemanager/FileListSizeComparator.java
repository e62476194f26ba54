/*
 * Orders file items by size, smallest first, using explicit comparisons rather than subtraction of
 * the long sizes.
 */
package com.privenex.filemanager;

import java.util.Comparator;

final class FileListSizeComparator implements Comparator
{
	@Override
	public final int compare(final Object object1, final Object object2) 
	{
		final FmFileItem fileItem1 = (FmFileItem)object1;
		final FmFileItem fileItem2 = (FmFileItem)object2;
		return fileItem1.size < fileItem2.size ? -1 : (fileItem1.size > fileItem2.size ? 1 : 0);
	}
}
