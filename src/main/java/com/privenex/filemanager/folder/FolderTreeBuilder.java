/*
 * Builds the child folder entries of a tree node from the folder listing a FileOperator returns,
 * using one shared instance created when the class loads. Each accepted folder is attached to the
 * given parent, which appends it to the parent's children and sets its depth. The parent's whole
 * child list is then re-sorted by name, and the new entries are returned as their own list.
 */
package com.privenex.filemanager.folder;

import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.FileOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderTreeBuilder {
    
    private static FolderTreeBuilder instance;
    
    private FolderTreeBuilder(){
    	
    }

    static {
    	instance = new FolderTreeBuilder();
    }
    
    public static FolderTreeBuilder getInstance(){
        return instance;
    }
    
    // 해당 경로의 하위 폴더들로 TreeEntry 목록을 만들어 이름순으로 정렬해 반환한다.
	public List loadChildren(TreeEntry pEntry, FileOperator fileOperator) {

		List treeFolders = new ArrayList();

		FileListManager listManager = fileOperator.listFolders(pEntry.getFileItem().getFullPath());
		
		// A null listing gives null rather than an empty list, so callers must tell "no listing"
		// apart from "no subfolders".
		if (listManager == null)
			return null;

		int nSize = listManager.fileList.size();
		
		int nSortMod = fileOperator.getSortMode();
		if ( nSortMod == 0 ) {
			for(int i = 0; i < listManager.fileList.size(); i++) {		// i는 listindex를 의미.
				FmFileItem item = listManager.getItem(i);
				if (item != null && item.directory && item.typeCode != 8) {
					TreeEntry entry = new FolderTreeEntry(item);
					entry.setParent(pEntry);						// 부모의 자식 Entry리스트에 추가된다.
					treeFolders.add(entry);
					FolderTreeManager.updateEntryPath(entry);
				}
			}
			
			// The returned list uses the same case-insensitive name order as the parent's sorted
			// children, so the two agree when the parent started with no children.
			if (treeFolders.size() > 0) {
				Collections.sort(treeFolders, new TreeBuilderNameComparator(this, (byte) 0));
			}
			
			pEntry.sortChildren();
		}
		else {
			for (int i = 0; i < nSize; i++) {		// i는 listindex를 의미.
				FmFileItem item = listManager.getItem(i);
				if (item != null && item.directory && item.typeCode != 8) {
					TreeEntry entry = new FolderTreeEntry(item);
					entry.setParent(pEntry);						// 부모의 자식 Entry리스트에 추가된다.
					treeFolders.add(entry);
					FolderTreeManager.updateEntryPath(entry);
				}
			}
			
			if(treeFolders.size()>0) {
				Collections.sort(treeFolders, new TreeBuilderNameComparator(this, (byte) 0));
			}
			
			pEntry.sortChildren();
		}
		return treeFolders;
	}

}
