/*
 * Orders FmFileItem objects by lastModified, truncated to whole seconds.
 */
package com.privenex.filemanager;

import java.util.Comparator;

/**
 * Sorts FmFileItem objects by modified time.
 */
public final class ModifiedTimeComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public ModifiedTimeComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // Dividing by 1000 makes times within the same second compare equal: 1500 and 1999 ms both
        // become 1, which gives 0.
        return (int) (lhs.lastModified / 1000L) - (int) (rhs.lastModified / 1000L);
    }
}
