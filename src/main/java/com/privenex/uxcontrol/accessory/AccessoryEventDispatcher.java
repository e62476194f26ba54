package com.privenex.uxcontrol.accessory;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * AccessoryEventDispatcher class
 *
 * @brief Holds the MouseHoverHandler and FocusKeyHandler and routes events to them
 * @see AccessoryActivity 
 */
public final class AccessoryEventDispatcher
{
	/**
	 * focusDispatcher holds the mouse hover handler, viewDispatcher the focus key handler.
	 */
	private MouseHoverHandler		focusDispatcher;
	private FocusKeyHandler          viewDispatcher;
	
	public AccessoryEventDispatcher(Activity activity)
	{
		focusDispatcher = new MouseHoverHandler(activity);
		viewDispatcher  = new FocusKeyHandler(activity);
	}
	
	public final FocusKeyHandler getViewDispatcher()
	{
		return viewDispatcher;
	}
	public final MouseHoverHandler getFocusDispatcher()
	{
		return focusDispatcher;
	}	

	/**
	 * @brief Key event dispatch method
	 * @see AccessoryActivity
	 */
	public final boolean handleKeyEvent(KeyEvent event)
	{
		boolean isConsume = false;

		boolean isMouseEvent  = event.getSource() == InputDevice.SOURCE_MOUSE;
		
		// key events from a mouse are always consumed, others go to the key handler
		if(isMouseEvent || 	viewDispatcher.handleKeyEvent(event)) isConsume =  true;

		return isConsume;
	}

	
	/**
	 * @brief Mouse event dispatch method
	 * @see AccessoryActivity
	 */
	public final boolean handleMotionEvent(MotionEvent event)
	{
		boolean isConsume = false;

		// Only single-pointer mouse events are handled. Touch, stylus and multi-pointer events
		// return false and fall back to the default dispatch.
		boolean isMouseEvent = event.getPointerCount() == 1 	&& event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
		if(isMouseEvent)	isConsume = focusDispatcher.handleMouseEvent(event);

		return isConsume;
	}	
}
