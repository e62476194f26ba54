package com.privenex.filemanager;

import java.util.Comparator;

/**
 * Provides sorting methods for {@link com.privenex.filemanager.FmFileItem} objects by base name (file name).
 */
public final class NameComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public NameComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // The comparison ignores case, so "Report" and "report" sort as equal.
        return lhs.baseName.compareToIgnoreCase(rhs.baseName);
    }
}
