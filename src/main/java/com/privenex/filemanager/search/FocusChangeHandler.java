/*
 * Keeps keyboard focus on result rows that are on screen. It acts only when a view gains focus,
 * and FocusKeyHandler.lastKeyCode tells the direction. Moving back onto an off-screen location
 * area pushes focus backward. Moving forward onto one selects the next row and posts NextFocusTask
 * to focus that row after layout.
 */
package com.privenex.filemanager.search;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.accessory.ViewFocusUtils;

final class FocusChangeHandler
implements View.OnFocusChangeListener
{
	final SearchResultView owner;
	
	FocusChangeHandler(SearchResultView owner) {
		this.owner = owner;
	}
	
	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (!hasFocus)
			return;
		new StringBuilder(">> onFocusChange=").append(FocusKeyHandler.lastKeyCode);
		int viewId = view.getId();
		int index = 0;
		switch (FocusKeyHandler.lastKeyCode)
		{
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_UP:
			if ((!ViewFocusUtils.isVisibleOnScreen(view)) && (viewId == ViewIds.locationLayout))
			{
				view.requestFocus(View.FOCUS_BACKWARD);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_TAB:
			if (!ViewFocusUtils.isVisibleOnScreen(view))
			{
				new StringBuilder("++ not show on Screen =").append(view);
				if (viewId == ViewIds.locationLayout)
				{
					new StringBuilder("++ req focus next visible view =").append(view);
					// busy blocks a second move until NextFocusTask clears it; on the last row no
					// task is posted, so it is cleared here.
					if( owner.busy == false )
					{
						owner.busy = true;
						// The tag is the row position that ResultAdapter.getView stores on the
						// location area.
						index = ((Integer)view.getTag()).intValue();
						if( index + 1 < owner.listView.getAdapter().getCount() )
						{
							owner.listView.setSelection(index+1);
							(new Handler()).post(new NextFocusTask(owner, index));	
						}
						else
							owner.busy = false;
					}
				}
			}
			break;
		}
	}
}
