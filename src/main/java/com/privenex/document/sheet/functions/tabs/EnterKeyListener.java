/*
 * Returns true for Enter, which consumes it so the view never sees the key. Every other key
 * returns false and keeps its default handling.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {
	final SheetTabDragger owner;
	EnterKeyListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result  = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			result = true;
			break;
		default:
			break;
		}
		
		return result;
	}
}
