/*
 * Orders FmFileItem objects by their size field, smallest first.
 */
package com.privenex.filemanager;

import java.util.Comparator;

/**
 * Sorts files by size.
 */
public final class SizeComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public SizeComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // Long.compare returns the sign only, for example 10 against 2000 gives -1, so large sizes
        // are never subtracted.
        return Long.compare(lhs.size, rhs.size);
    }
}
