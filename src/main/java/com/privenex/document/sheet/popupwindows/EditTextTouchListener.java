package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.util.KeyboardUtil;

final class EditTextTouchListener implements View.OnTouchListener {

	/**
	 * Consumes every touch event by returning true, so the default handling does not run. Focus,
	 * the keyboard and the cursor are all set here, with the cursor placed at the touched
	 * character.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		KeyboardUtil.showKeyboardForView( owner.searchField );
	    view.requestFocus();
		int dot = com.privenex.office.input.InputMethodHelper.getTextOffsetAt( (EditText)view, motionevent, owner.activity );
	    ((EditText)view).setSelection( dot );
	    return true;
	}

	final SheetFunctionListPopupWindow owner;

	EditTextTouchListener(SheetFunctionListPopupWindow sheetfunctionlistpopupwindow)
	{
	    super();
	    owner = sheetfunctionlistpopupwindow;
	}
}
