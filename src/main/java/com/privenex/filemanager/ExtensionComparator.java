/*
 * Orders FmFileItem objects by their extension string, ignoring case.
 */
package com.privenex.filemanager;

import java.util.Comparator;

/**
 * Sorts files by file extension type.
 */
public final class ExtensionComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public ExtensionComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // Ignoring case makes "PDF" and "pdf" compare equal, so the sort keeps such files in their
        // current order.
        return lhs.extension.compareToIgnoreCase(rhs.extension);
    }
}
