/*
 * Orders file items by extension ignoring case; FileItemList applies it after a name sort, so
 * files sharing an extension stay name ordered.
 */
package com.privenex.filemanager;

import java.util.Comparator;

final class PathComparator implements Comparator
{
	@Override
	public final int compare(final Object object1, final Object object2) 
	{
		final FmFileItem fileItem1 = (FmFileItem)object1;
		final FmFileItem fileItem2 = (FmFileItem)object2;
		return fileItem1.extension.compareToIgnoreCase(fileItem2.extension);
	}
}
