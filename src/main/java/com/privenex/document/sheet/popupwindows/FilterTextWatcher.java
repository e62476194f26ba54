/*
 * Re-filters the function list on each change of the search text.
 */
package com.privenex.document.sheet.popupwindows;

import android.text.Editable;
import android.text.TextWatcher;

final class FilterTextWatcher implements TextWatcher {

	@Override
	public final void afterTextChanged(Editable editable) {}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
	        int k) {}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	    // filterItems refills visibleItems in place and returns it, which is the same list object
	    // searchAdapter wraps.
	    owner.visibleItems = owner.filterItems(charsequence.toString());
	    // Setting the adapter again rebuilds the list and, on the first edit, swaps out the main
	    // adapter. An empty filter matches every title, since indexOf("") is 0.
	    owner.expandableList.setAdapter(owner.searchAdapter);
	}

	final SheetFunctionListPopupWindow owner;

	FilterTextWatcher(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
