/*
 * A Dialog that keeps a reference to its owning UiUnitDialog; its touch-dispatch and key-down
 * overrides only pass each event on to the Dialog implementation, so it behaves as a plain Dialog.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

final class KeyTouchDialog extends Dialog {
	final UiUnitDialog owner;

	KeyTouchDialog(UiUnitDialog owner, Context context, int themeId) {
		super(context, themeId);
		this.owner = owner;

	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionEvent) {

		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public final boolean onKeyDown(int keycode, KeyEvent event) {
		return super.onKeyDown(keycode, event);
	}
	
	
	
}
