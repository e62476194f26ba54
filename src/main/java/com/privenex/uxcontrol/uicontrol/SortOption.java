/*
 * Holds one sort choice for the file sort settings dialog: a type code, a direction flag, and the
 * string resource naming the choice, derived from the type in the constructor.
 */
package com.privenex.uxcontrol.uicontrol;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SortOption {
	final UiFileSortSettingDialogFragment dialogFragment;
	
	int sortType	= 0;
	boolean ascending	= false;
	int sortNameRes	= 0;
	
	/**
	 * SortOption 생성자
	 * @param owner
	 * @param type
	 * @param ascending
	 */
	public SortOption(UiFileSortSettingDialogFragment owner, int type, boolean ascending) {
		this.dialogFragment = owner;
		
		this.sortType = type;
		this.ascending = ascending;
		
		// Types 0 to 4 map to name, size, type, date and owner; any other value leaves sortNameRes
		// at 0.
		switch(type) {
		 case 0 :
			 sortNameRes = StringIds.sortByName;
			 break;
			 
		 case 1 :
			 sortNameRes = StringIds.sortBySize;
			 break;
			 
		 case 2 :
			 sortNameRes = StringIds.sortByType;
			 break;
			 
		 case 3 :
			 sortNameRes = StringIds.sortByDate;
			 break;
			 
		 case 4 :
			 sortNameRes = StringIds.sortByOwner;
			 break;
		}
	}
	
	
}
