/*
 * Extends FocusNavigator with tooltip-related state. Its static helpers test a MotionEvent's meta
 * state for Ctrl, Alt, Shift or Sym, and its setters store a popup listener and listeners for
 * single views. Its TooltipHandler is created with the object and bound to it.
 */
package com.privenex.focus;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public final class TooltipController extends FocusNavigator {
	
	private final int		pressMessage		= 100;
	private final int 		releaseMessage		= 101;
    private final boolean 	dismissOnTouch		= true;
    private final int 		releaseDelay		= 500;

    private long			lastTouchTime		= 0L;

    private Toast 			toast				= null;
    private PopupWindow 	popup				= null;
    private TextView 		tooltipText			= null;
    private View			anchorView			= null;

    private PopupListener 	listener			= null;
    private HashMap 		viewListeners		= null;
    private ArrayList 		pendingViews		= new ArrayList();
    private Handler 		handler				= new TooltipHandler(this);
    
    public TooltipController(Activity activity) {
		super(activity);
	}
    
	/**
	 * The meta state is a bit mask. For example, with only Ctrl held, masking with META_CTRL_ON
	 * gives a nonzero result while the Alt mask gives 0.
	 */
	public static boolean isCtrlPressed(MotionEvent ev)
	{
		return (ev.getMetaState() & KeyEvent.META_CTRL_ON) != 0;
	}
	
	public static boolean isAltPressed (MotionEvent ev)
	{
		return (ev.getMetaState() & KeyEvent.META_ALT_ON) != 0;
	}
	
	public static boolean isShiftPressed (MotionEvent ev)
	{
		return (ev.getMetaState() & KeyEvent.META_SHIFT_ON) != 0;
	}

	public static boolean isSymPressed (MotionEvent ev)
	{
		return (ev.getMetaState() & KeyEvent.META_SYM_ON) != 0;
	}
	
	/**
	 * The map is created on the first call with a non-null view. A null listener removes that
	 * view's entry, a null view is ignored, and setting again replaces the earlier listener.
	 */
	public final void setViewListener(View view, ViewActionListener l)
	{
		if(view != null)
		{
			if(viewListeners == null)
				viewListeners = new HashMap();
			
			if(l == null)
				viewListeners.remove(view);
			else
				viewListeners.put(view, l);
		}
    }
	 
	public final void setListener(PopupListener l)
	{
    	listener = l;
    }
}
