/*
 * Shows the soft keyboard for the search field each time a watched view gains focus; losing focus
 * leaves the keyboard as it is.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

import com.privenex.util.KeyboardUtil;

final class EditTextFocusListener implements View.OnFocusChangeListener {

	@Override
	public final void onFocusChange(View view, boolean flag) {
	    if (flag)
	    	KeyboardUtil.showKeyboardForView( owner.searchField );
	}

	final SheetFunctionListPopupWindow owner;

	EditTextFocusListener(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
