/*
 * Toggles a group from its expand button, using the group position and expanded flag that
 * getGroupView stores in the holder tagged on the button.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class GroupToggleClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View view) {
	    int i = view.getId();
	    // Clicks on other views are ignored.
	    if (i == ViewIds.function_expand_button) {
	        SheetFunctionListHolder functionlisthandlerholder = (SheetFunctionListHolder)view.getTag();
	        int j = functionlisthandlerholder.viewType;
	        // checked mirrors isExpanded from the last bind, so a group shown open collapses and a
	        // closed one expands.
	        if (functionlisthandlerholder.checked)
	        	owner.expandableList.collapseGroup(j);
	        else
	        	owner.expandableList.expandGroup(j);
	    }
	}

	final SheetFunctionListPopupWindow owner;

	GroupToggleClickListener(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
