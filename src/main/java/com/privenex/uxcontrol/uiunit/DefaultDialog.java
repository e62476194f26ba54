/*
 * A Dialog built with the given theme resource that remembers its owning UiUnitDialog and leaves
 * touch dispatch to standard Dialog behaviour.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

final class DefaultDialog extends Dialog {

	final UiUnitDialog owner;

	DefaultDialog(UiUnitDialog w1, Context context, int defStyle) {
		super(context, defStyle);
        owner = w1;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event)
	{
		return super.dispatchTouchEvent(event);
	}
}
