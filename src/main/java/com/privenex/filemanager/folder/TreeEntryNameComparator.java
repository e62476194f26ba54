package com.privenex.filemanager.folder;

import java.util.Comparator;

/**
 * Orders by base name, ignoring case; the stored entry is not used. A null base name throws.
 */
final class TreeEntryNameComparator implements Comparator {

    final FolderTreeEntry node;
    
    private TreeEntryNameComparator(FolderTreeEntry entry) {
    	node = entry;
    }

    TreeEntryNameComparator(FolderTreeEntry entry, byte unused) {
    	this(entry);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
    	TreeEntry entry = (TreeEntry)obj;
    	TreeEntry entry1 = (TreeEntry)obj1;
    	return entry.getFileItem().baseName.compareToIgnoreCase(entry1.getFileItem().baseName);
    }
}
