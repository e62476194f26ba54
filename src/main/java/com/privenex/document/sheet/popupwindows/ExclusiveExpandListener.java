/*
 * Keeps at most one function group open: expanding one group collapses all the others in the list.
 */
package com.privenex.document.sheet.popupwindows;

final class ExclusiveExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {

	@Override
	public final void onGroupExpand(int groupPosition) {
	    // The count is read from the current adapter each time, since the list switches between
	    // the main and search adapters.
	    int i = owner.expandableList.getExpandableListAdapter().getGroupCount();
	    for (int j = 0; j < i; j++)
	        if (j != groupPosition)
	        	owner.expandableList.collapseGroup(j);
	}

	final SheetFunctionListPopupWindow owner;

	ExclusiveExpandListener(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
