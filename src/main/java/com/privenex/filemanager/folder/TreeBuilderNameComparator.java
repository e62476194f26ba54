package com.privenex.filemanager.folder;

import java.util.Comparator;

/**
 * Same case-insensitive base-name order as TreeEntryNameComparator, so the returned list matches
 * the parent's sorted children.
 */
final class TreeBuilderNameComparator implements Comparator {
    
    final FolderTreeBuilder treeBuilder;

    private TreeBuilderNameComparator(FolderTreeBuilder builder){
        treeBuilder = builder;
    }

    TreeBuilderNameComparator(FolderTreeBuilder builder, byte unused){
        this(builder);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        TreeEntry entry = (TreeEntry)obj;
        TreeEntry entry1 = (TreeEntry)obj1;
        return entry.getFileItem().baseName.compareToIgnoreCase(entry1.getFileItem().baseName);
    }
}
