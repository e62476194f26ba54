/*
 * Orders file items by base name ignoring case; FileItemList uses it as the first pass before
 * stable sorts by another key.
 */
package com.privenex.filemanager;

import java.util.Comparator;

final class CaseInsensitiveNameComparator implements Comparator
{
	@Override
	public final int compare(final Object object1, final Object object2) 
	{
		final FmFileItem fileItem1 = (FmFileItem)object1;
		final FmFileItem fileItem2 = (FmFileItem)object2;
		return fileItem1.baseName.compareToIgnoreCase(fileItem2.baseName);
	}
}
