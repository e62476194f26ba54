/*
 * Keeps the flat list of folder rows shown as a tree. Each row's displayed descendants follow it
 * as a contiguous run of greater depth, ordered like the parent's name-sorted children.
 * insertEntry and addAllFrom find a row's slot from its parent's children list and the next
 * sibling's row. selectEntry and findFirstVisibleIndex both expect row 0 to exist.
 */
package com.privenex.filemanager.folder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FolderTreeEntries {
	/**
	 * 현재 화면에 펼쳐진 폴더 항목 목록
	 * **/
	private ArrayList<TreeEntry> entries;
	
	// 확장된 폴더들 중 depth가 가장 큰 값을 maxDepth에 저장한다.
	private int maxDepth = 0;
	
	public FolderTreeEntries(TreeEntry _root){
		entries = new ArrayList<TreeEntry>();
		entries.add(_root);
	}
	
	public FolderTreeEntries(List _entries){
		entries = new ArrayList<TreeEntry>();
		entries.addAll(_entries);
	}
	
	public int findFirstVisibleIndex()
	{
		int nIndex = 0;
		
		// Returns the first row whose isMarked is true, checking row 0 first, or -1 if none is
		// marked; after selectEntry(n) with n in range, that row is n.
		if( entries.get(0).isMarked() == true )
			return nIndex;
		
		for(int nPos = 1; nPos < entries.size(); nPos++)
		{
			TreeEntry oEntry = entries.get(nPos);
			
			StringBuilder sb = new StringBuilder("FolderTreeEntries oEntry["+nPos+"] : ");
			sb.append(oEntry.getFileItem().getNormalizedParentPath());
			sb.append(" | ");
			sb.append(oEntry.getFileItem().baseName);
			sb.append(" depth : ");
			sb.append(oEntry.getDepth());
			
			TreeEntry oParent = oEntry.getParent();
			
			if(oParent != null)
			{
				sb = new StringBuilder("FolderTreeEntries oParent["+nPos+"] : ");
				sb.append(oParent.getFileItem().getNormalizedParentPath());
				sb.append(" | ");
				sb.append(oParent.getFileItem().baseName);
				sb.append(" depth : ");
				sb.append(oParent.getDepth());
				
				if( oParent.isExpanded() && oParent.isExpandedAncestor() == true ) {
				}
			}
			else
			{
				sb = new StringBuilder("FolderTreeEntries oParent["+nPos+"] : "+"null");
				
				if( entries.get(nPos).isMarked() == true || entries.get(nPos).isExpanded() == true )
					entries.get(nPos).isExpandedAncestor();
			}

			if( entries.get(nPos).isMarked() == true )
					return nPos;
		}
		
		return -1;
	}
	
	/**
	 * @param oEntry
	 * @brief 해당 엔트리의 Index를 찾아서 반환한다.
	 */
	public int indexOfEntry(TreeEntry oEntry){
		return entries.indexOf(oEntry);
	}
	
	/**
	 * Matches by full path string and returns the first match cast to FolderTreeEntry, or null
	 * when no path matches.
	 */
	public FolderTreeEntry findEntryByName(String sName){
		Iterator<TreeEntry> iterator = entries.iterator();
		for(TreeEntry folder = iterator.next(); folder != null; folder = iterator.next()){
			if(folder.getFileItem().getFullPath().equals(sName)){
				return (FolderTreeEntry) folder;
			}
			if(!iterator.hasNext()){
				break;
			}
		}
		return null;
	}
	
	/**
	 * Calls setLoaded, which FolderTreeEntry stores in the flag isMarked reads, to mark only the
	 * row at nIndex and clear every other row; an out-of-range index clears them all. Example:
	 * selectEntry(2) on four rows leaves only row 2 marked.
	 */
	public void selectEntry(int nIndex){
		boolean bPos = false;
		
		TreeEntry rootEntry = entries.get(0);
		
		if(nIndex == 0){
			rootEntry.setLoaded(true);
			bPos = true;
		}else{
			rootEntry.setLoaded(false);
			bPos = false;
		}
		
		for(int nPos = 1; nPos < entries.size(); nPos++){
			TreeEntry prevEntry = entries.get(nPos);
			
			if(nIndex == nPos && bPos == false){
				entries.get(nPos).setLoaded(true);
				bPos = true;
			}else{
				entries.get(nPos).setLoaded(false);
			}
		}
	}
	
	/**
	 * @param oChildren
	 * @brief 전달받은 항목들을 부모 폴더의 자식 순서에 맞는 위치에 삽입한다.
	 * @return Boolean
	 */
	public boolean addAllFrom(FolderTreeEntries oChildren){
		boolean bPos = false;
		
		// 첫번째 항목의 부모 폴더를 가져온다.
		TreeEntry oParent = oChildren.getEntry(0).getParent();
		
		// Only the first and last entries of oChildren are examined, so it must be non-empty and
		// hold consecutive children of one parent in child order. A block without a parent is not
		// inserted.
		if(oParent != null){
			
			// 부모 객체로 부터 자식 객체들의 리스트를 tempList에 가져온다.
			List tempList = oParent.getChildren();
			
			// 마지막 항목이 부모의 마지막 자식이면 부모 바로 다음에 삽입한다.
			if( oChildren.getEntry(oChildren.size()-1).equals(tempList.get(tempList.size()-1)) ){
				// Inserting directly after the parent keeps child order only while no other child
				// of that parent is displayed.
				entries.addAll(entries.indexOf(oParent)+1, oChildren.entries);
			}
			// 중간에 있으면 다음 형제 항목의 위치에 삽입한다.
			else{
				// The next sibling's current row becomes the block's first row, shifting that
				// sibling and the rows after it down.
				TreeEntry nextEntry = (TreeEntry)tempList.get(tempList.indexOf(oChildren.getEntry(oChildren.size()-1))+1); // 해당 폴더에서 다음번 폴더를 가져온다.
				int index = entries.indexOf(nextEntry);
				entries.addAll(index, oChildren.entries);
			}
			bPos = true;
		}
		
		return bPos;
	}
	
	public boolean removeEntry(FolderTreeEntry oEntry){
		return entries.remove(oEntry);
	}
	
	/**
	 * @param a_oEntry
	 * @param a_nIndex
	 * @brief 부모의 자식 순서에 맞는 위치에 Entry를 insert해 넣는다.
	 * @return
	 */
	public boolean insertEntry(FolderTreeEntry a_oEntry, int a_nIndex){
		if(a_oEntry == null){
			return false;
		}
		
		StringBuilder sb = new StringBuilder("FolderTreeEntries a_oEntry : ");
		sb.append(a_oEntry.getFileItem().getNormalizedParentPath());
		sb.append(" | ");
		sb.append(a_oEntry.getFileItem().baseName);
		sb.append(" depth : ");
		sb.append(a_oEntry.getDepth());
		
		// 부모가 없으면 단순히 뒤에 추가한다.
		if(a_oEntry.getParent() == null){
			entries.add(a_oEntry);
			return true;
		}
		
		TreeEntry oParent = a_oEntry.getParent();
		
		sb = new StringBuilder("FolderTreeEntries oParent : ");
		sb.append(oParent.getFileItem().getNormalizedParentPath());
		sb.append(" | ");
		sb.append(oParent.getFileItem().baseName);
		sb.append(" depth : ");
		sb.append(oParent.getDepth());
		
		List oChildren = oParent.getChildren();
		
		// 마지막 자식이면 부모 위치를 기준으로 삽입 위치를 계산한다.
		if(a_oEntry.equals(oChildren.get(oChildren.size()-1))){
			// The entry goes after the parent's whole displayed subtree, so earlier siblings'
			// expanded rows stay above it.
			entries.add(findSubtreeEnd(oParent), a_oEntry);
		}
		// 중간에 있으면 다음 형제 항목의 위치에 삽입한다.
		else{
			FolderTreeEntry nextEntry = (FolderTreeEntry)oChildren.get(oChildren.indexOf(a_oEntry)+1);
			int index = entries.indexOf(nextEntry);
			if(index < 0){
				return false;
			}
			entries.add(index, a_oEntry);
		}
		return true;
	}
	
	/**
	 * Example: with the parent at row 3 at depth 1, rows 4 and 5 at depths 2 and 3, and row 6 at
	 * depth 1, this returns 6; it returns size() if the subtree runs to the end.
	 */
	private int findSubtreeEnd(TreeEntry oParent){
		int nPos = entries.indexOf(oParent) + 1;
		while(nPos < entries.size() && entries.get(nPos).getDepth() > oParent.getDepth()){
			nPos++;
		}
		return nPos;
	}
	
	public TreeEntry getEntry(int a_nPos){
		return entries.get(a_nPos);
	}
	
	public void clear(){
		if(entries != null)
			entries.clear();
	}
	
	/**
	 * Matches by full path, unlike indexOfEntry and removeEntry, which use equals.
	 */
	public boolean containsEntry(TreeEntry a_Entry)
	{
		boolean bPos = false;
		for(TreeEntry folder : entries){
			if(folder.getFileItem().getFullPath().equals(a_Entry.getFileItem().getFullPath())){
				return true;
			}
		}
		return bPos;
	}
	
	public int size(){
		return entries == null ? 0 : entries.size();
	}
	
	/**
	 * Recomputed from zero on each call: the largest depth among rows whose isExpanded and
	 * isExpandedAncestor are both true, or 0 when none qualify or the list is empty. Every row
	 * must be a FolderTreeEntry.
	 */
	public int computeMaxDepth()
	{
		int nWidth = 0;
		maxDepth = nWidth;
		
		if( entries != null && entries.size() > 0 )
		{
			for(int nPos = 0; nPos < entries.size(); nPos++)
			{
				FolderTreeEntry oEntry = (FolderTreeEntry) entries.get(nPos);
				int nDepth = oEntry.getDepth();

						if( oEntry.isExpanded() && oEntry.isExpandedAncestor() == true )
						{
							if( maxDepth < nDepth )
								maxDepth = nDepth;
						}
			}		
		}
		else
			return 0;
		
		return maxDepth;
	}
}
