/*
 * Caches a function-list child row's text view, stored as the row's tag so recycled rows skip the
 * lookup.
 */
package com.privenex.document.sheet.popupwindows;

import android.widget.TextView;

final class ChildViewHolder {

	TextView label;
	final SheetFunctionListPopupWindow owner;

	ChildViewHolder(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
