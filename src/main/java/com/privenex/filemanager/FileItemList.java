/*
 * Holds the file items of one listing and reorders them in place by a numeric sort mode and a
 * folders-first flag. sortItems splits the items into directories, files and a ".." entry. It
 * sorts each group with stable Collections.sort passes, where the first comparator breaks ties
 * left by the second, and then refills the same list with ".." on top. Mode 4 also pulls files
 * matching FileDbManager's last-accessed paths to the front. Because setItems keeps the caller's
 * list, clear, add and sortItems change that list directly.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.loader.FileDbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FileItemList
{
	private List items = new ArrayList();

	private int sortMode = 0;
	private boolean foldersFirst = true;
	@SuppressWarnings("unused")
	private boolean ascending = true;
	
	/**
	 * Returns null instead of throwing when the list is empty, index is -1 or index is past the
	 * end.
	 */
	public final Object getItem(final int index)
	{
		if(items.size() == 0 || items.size() <= index || index == -1) 
			return null;
		
		return items.get(index);
	}
	
	/** Takes over list as the items, without copying it. */
	public final void setItems(final List list)
	{
		items = list;
	}

	public final void clear()
	{
		items.clear();
	}
	
	public final void add(final FmFileItem fileItem)
	{
		items.add(fileItem);
	}
	
	/**
	 * Sorts the given list, not items: the natural-order pass is stable, so names it treats as
	 * equal keep the case-insensitive order of the first pass.
	 */
	public final void sortByName(final List baseNameList)
	{
		Collections.sort(baseNameList, new CaseInsensitiveNameComparator());
		Collections.sort(baseNameList, new LocalizedNameComparator());
	}
	
	public final int indexOf(FmFileItem oTarget)
	{
		if (oTarget != null)
	    {
	        for (int i = 0, nSize = items.size(); i < nSize; i++)
	        {
	            FmFileItem oItem = (FmFileItem)this.getItem(i);
	            // Matches case-sensitively on both baseName and extension and returns the first
	            // matching position; a null target or no match gives -1.
	            if (oItem != null && ((String)oItem.baseName).compareTo(oTarget.baseName) == 0 && ((String)oItem.extension).compareTo(oTarget.extension) == 0)
	                return i;
	        }

	        return -1;
		}
		else
	    {
			return -1;
		}
	}
	 
	public final List getItems()
	{
		return items;
	}
	
	public final void setSortMode(final int sortMode)
	{
		this.sortMode = sortMode;
	}
	
	public final int size()
	{
		return items.size();
	}
	
	public final int getSortMode()
	{
		return sortMode;
	}
	
	public final boolean isFoldersFirst() 
	{
		return foldersFirst;
	}

	public final void enableFoldersFirst() 
	{
		foldersFirst = true;
	}
	
	public final void disableFoldersFirst() 
	{
		foldersFirst = false;
	}

	public final void sortItems()
	{
		final List files = new ArrayList();
		final List directoryList = new ArrayList();
		// 리스트를 분리 (".." 항목은 따로 보관)
		final int listSize = items.size();
		FmFileItem fileItem = null;
		
		for (int listItem = 0; listItem < listSize; ++listItem)
		{
			final FmFileItem currentItem = (FmFileItem)items.get(listItem);
			
			// The ".." entry is held apart from the other directories so it can be placed first
			// whatever the sort mode.
			if (currentItem.directory)
			{
				if(currentItem.baseName.compareTo("..") != 0)
				{
					directoryList.add((FmFileItem)items.get(listItem));
				}
				else
				{
					fileItem = currentItem;
				}
			}
			else
			{
				files.add((FmFileItem)items.get(listItem));
			}
		}
		
		// Clearing instead of replacing keeps the same list object, which a caller of setItems may
		// still hold.
		items.clear();

		// Each case sorts by name first, and the later stable sort by its key keeps name order
		// among equal keys; for example, two files with the same size stay alphabetical.
		switch(sortMode)
		{
		case 1: // 수정 시간순
			Collections.sort(directoryList, new CaseInsensitiveNameComparator());
			Collections.sort(directoryList, new FileListModifiedTimeComparator());
			Collections.sort(files, new CaseInsensitiveNameComparator());
			Collections.sort(files, new FileListModifiedTimeComparator());
			break;
			
		case 2: // 크기순
			Collections.sort(directoryList, new CaseInsensitiveNameComparator());
			Collections.sort(files, new CaseInsensitiveNameComparator());
			Collections.sort(files, new FileListSizeComparator());
			break;
			
		case 3: // 확장자순
			Collections.sort(directoryList, new CaseInsensitiveNameComparator());
			Collections.sort(files, new CaseInsensitiveNameComparator());
			Collections.sort(files, new PathComparator());
			break;
			
		case 4: // 최근 사용순
			Collections.sort(directoryList, new CaseInsensitiveNameComparator());
			Collections.sort(files, new CaseInsensitiveNameComparator());
			FileDbManager.getInstance();
			List lastAccessedList = FileDbManager.queryPathList("last_accessed");
			// When the query returns null, the files keep plain name order.
			if(lastAccessedList != null)
			{
				List clonedList = new ArrayList();
				
				String strItem = null;
		
				// Each last-accessed path, in list order, moves every file whose full path
				// contains it as a substring, and j-- re-checks the slot the removal shifted. With
				// paths ["/d/b.txt"] and files [a.txt, b.txt] in /d, clonedList becomes [b.txt]
				// and files ends as [b.txt, a.txt].
				for(int i = 0; i < lastAccessedList.size(); i++)
				{
					strItem = (String)lastAccessedList.get(i);
					
					for(int j = 0; j < files.size(); j++)
					{
						if(((FmFileItem)files.get(j)).getFullPath().contains(strItem))
						{
							clonedList.add((FmFileItem)files.remove(j--));
						}
					}
					
				}
				// Files not already placed above follow those, keeping their name order.
				files.addAll(0, clonedList);
			}

			break;
			
		default: // 이름순
			Collections.sort(directoryList, new CaseInsensitiveNameComparator());
			Collections.sort(directoryList, new LocalizedNameComparator());
			Collections.sort(files, new CaseInsensitiveNameComparator());
			Collections.sort(files, new LocalizedNameComparator());
			break;
		}
		
		if (fileItem != null)
			items.add(fileItem);
		
		if (foldersFirst)
		{
			// 디렉토리를 폴더 우선으로 정렬
			for (final Iterator iterator = directoryList.iterator(); iterator.hasNext(); items.add((FmFileItem)iterator.next())){ }
			for (final Iterator iterator2 = files.iterator(); iterator2.hasNext(); items.add((FmFileItem)iterator2.next())){ }	
		}
		else
		{
			// 파일, 폴더 순으로 각각 역순 배치
			int index = items.size();
			// Inserting at a fixed index reverses each group after "..": files [a, b] and
			// directories [x, y] give [.., b, a, y, x].
			for (final Iterator iterator3 = files.iterator(); iterator3.hasNext(); items.add(index, (FmFileItem)iterator3.next())){ }
			index = items.size();
			for (final Iterator iterator4 = directoryList.iterator(); iterator4.hasNext(); items.add(index, (FmFileItem)iterator4.next())){ }
		}
	}
}
