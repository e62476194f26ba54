/*
 * Orders tree entries by file item base name, ignoring case, so "docs" sorts before "Music";
 * FolderTreeEntry.sortChildren uses it on its child list.
 */
package com.privenex.filemanager.folder;

import java.util.Comparator;

final class TreeEntryNameComparator implements Comparator {

    final FolderTreeEntry node;
    
    private TreeEntryNameComparator(FolderTreeEntry entry) {
    	node = entry;
    }

    TreeEntryNameComparator(FolderTreeEntry entry, byte unused) {
    	this(entry);
    }

    @Override
    public final int compare(Object o1, Object o2) {
    	TreeEntry first = (TreeEntry)o1;
    	TreeEntry second = (TreeEntry)o2;
    	return first.getFileItem().baseName.compareToIgnoreCase(second.getFileItem().baseName);
    }
}
