/*
 * Orders file items by base name with Utils.compareNaturalOrder; FileItemList runs it after the
 * case-insensitive sort, so its ties keep that order.
 */
package com.privenex.filemanager;

import com.privenex.common.Utils;

import java.util.Comparator;

final class LocalizedNameComparator implements Comparator
{
	@Override
	public final int compare(final Object object1, final Object object2) 
	{
		final FmFileItem fileItem1 = (FmFileItem)object1;
		final FmFileItem fileItem2 = (FmFileItem)object2;
		return Utils.compareNaturalOrder(fileItem1.baseName, fileItem2.baseName);
	}
}
