/*
 * A Dialog holding its owning UiUnitDialog; its touch-dispatch override hands every event
 * unchanged to the Dialog implementation.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

final class TouchDialog extends Dialog {
	final UiUnitDialog owner;

	TouchDialog(UiUnitDialog owner, Context context, int themeId) {
		super(context, themeId);
		this.owner = owner;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
		return super.dispatchTouchEvent(motionEvent);
	}



}
