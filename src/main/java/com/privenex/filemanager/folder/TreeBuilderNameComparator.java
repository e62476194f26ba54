/*
 * Orders tree entries by the base name of their file items, ignoring case, so "alpha" sorts before
 * "Beta"; FolderTreeBuilder uses it on the lists it returns.
 */
package com.privenex.filemanager.folder;

import java.util.Comparator;

final class TreeBuilderNameComparator implements Comparator {
    
    final FolderTreeBuilder treeBuilder;

    private TreeBuilderNameComparator(FolderTreeBuilder builder){
        treeBuilder = builder;
    }

    TreeBuilderNameComparator(FolderTreeBuilder builder, byte unused){
        this(builder);
    }

    @Override
    public final int compare(Object o1, Object o2) {
        TreeEntry first = (TreeEntry)o1;
        TreeEntry second = (TreeEntry)o2;
        return first.getFileItem().baseName.compareToIgnoreCase(second.getFileItem().baseName);
    }
}
