/*
 * ViewSwitcher that can take every touch away from its children while touchBlocked is set.
 * Otherwise interception is left to the normal ViewSwitcher behaviour.
 */
package com.privenex.document.extension.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

public class ViewSwitcherActionBar extends ViewSwitcher{
	
	private boolean touchBlocked = false;	
	
	public ViewSwitcherActionBar(Context context) {
		super(context);		
	}
	
	public ViewSwitcherActionBar(Context context, AttributeSet attrs) {
		super(context,attrs);
	
	}
	
	public final void setTouchBlocked(boolean value) {
		touchBlocked = value;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true intercepts the whole gesture, so no child view receives it while the
		// switch animation runs.
		if (touchBlocked) {
			return true;
		}
		else {			
			return super.onInterceptTouchEvent(event);
		}	
		
	}
	
}
