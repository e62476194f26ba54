package com.privenex.document.slide.popup;

import android.view.View;

/**
 * A new size of the memo panel lays the panel out again and moves the memo popup with it.
 */
final class MemoLayoutListener implements View.OnLayoutChangeListener
{
	final MemoNavigator owner;

	MemoLayoutListener(MemoNavigator navigator)
	{
		this.owner = navigator;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
			this.owner.destroy();
	}
}
