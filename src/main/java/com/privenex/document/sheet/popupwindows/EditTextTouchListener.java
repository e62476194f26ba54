/*
 * On every touch event of the search field, shows the keyboard, focuses the field and places the
 * cursor at the text offset under the touch point.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.privenex.util.KeyboardUtil;

final class EditTextTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		KeyboardUtil.showKeyboardForView( owner.searchField );
	    v.requestFocus();
		int dot = com.privenex.office.input.InputMethodHelper.getTextOffsetAt( (EditText)v, event, owner.activity );
	    ((EditText)v).setSelection( dot );
	    // Returning true consumes the event, so the EditText's own touch handling never runs and
	    // these steps repeat for down, move and up.
	    return true;
	}

	final SheetFunctionListPopupWindow owner;

	EditTextTouchListener(SheetFunctionListPopupWindow owner)
	{
	    super();
	    this.owner = owner;
	}
}
