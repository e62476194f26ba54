package com.privenex.filemanager;

import java.util.Comparator;

/**
 * Compares FmFileItem objects with respects to their path depth
 * so that shallower paths come first.
 */
public final class PathDepthComparator implements Comparator {
    final FileItemComparatorFactory factory;

    public PathDepthComparator(FileItemComparatorFactory factory) {
        this.factory = factory;
    }

    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        FmFileItem lhs = (FmFileItem) lhsObject;
        FmFileItem rhs = (FmFileItem) rhsObject;
        // The depth is the number of split segments, e.g. "/a/b" gives ["", "a", "b"], which is 3.
        // Equal depths return 0.
        String[] lhsNodes = lhs.getFullPath().split("/");
        String[] rhsNodes = rhs.getFullPath().split("/");
        return lhsNodes.length - rhsNodes.length;
    }
}
