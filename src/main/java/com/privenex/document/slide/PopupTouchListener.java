package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the popup when a touch lands outside it; returning false means the touch is never
 * consumed here.
 */
final class PopupTouchListener implements View.OnTouchListener
{
	final HyperLinkPopup owner;

	PopupTouchListener(HyperLinkPopup popup)
	{
		this.owner = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
			this.owner.dismiss();
		return false;
	}
}
