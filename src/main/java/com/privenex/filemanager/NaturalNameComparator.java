/*
 * Orders FmFileItem objects by base name. The whole comparison is handed to
 * Utils.compareNaturalOrder.
 */
package com.privenex.filemanager;

import com.privenex.common.Utils;

import java.util.Comparator;

/**
 * Sorts FmFileItem objects by base name (file name) in natural order.
 */
public final class NaturalNameComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public NaturalNameComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // Only the base names are compared, so items whose base names compare equal keep their
        // order in a stable sort.
        return Utils.compareNaturalOrder(lhs.baseName, rhs.baseName);
    }
}
