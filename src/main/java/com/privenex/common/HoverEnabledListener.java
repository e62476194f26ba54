/*
 * Hover listener that always returns false, so the hover event is never consumed and the view's
 * own hover handling still runs.
 */
package com.privenex.common;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.util.DisplayUtil;

final class HoverEnabledListener implements View.OnHoverListener
{
	final SecMultiAdapter owner;

	HoverEnabledListener( SecMultiAdapter s )
	{
		owner = s;
	}
	
	@Override
	public final boolean onHover(View view, MotionEvent motion)
	{
		if( DisplayUtil.isHoverEnabled() && view.isEnabled() )
		{
			view.getContext();
		}
		
		return false;
	}
}
