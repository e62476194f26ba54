package com.privenex.uxcontrol.accessory;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.porting.PLActivity;

/**
 * Activity that forwards mouse and key events to the accessory handlers.
 */
public class AccessoryActivity extends PLActivity implements 
ShortcutKeyListener, OnMouseClickListener, HoverListener
{
	/**
	 * Both handlers come from eventDispatcher, so they stay null until onCreate has run.
	 */
	protected MouseHoverHandler		focusHelper;
	protected FocusKeyHandler		viewHelper;
	protected AccessoryEventDispatcher eventDispatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		eventDispatcher = new AccessoryEventDispatcher(this);

		viewHelper = eventDispatcher.getViewDispatcher();
		focusHelper = eventDispatcher.getFocusDispatcher();


		new StringBuilder(">> onCreate=").append(this);		

		// The activity listens to its own handlers. Subclasses override onShortcutKey and
		// onShortcutChanged to react.
		viewHelper.setShortcutListener(this);
		focusHelper.setHoverListener(this);
	}	


	/**
	 * Mouse dispatch event
	 */
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		// The accessory dispatcher gets the first chance. Only events it leaves unconsumed reach
		// the normal dispatch.
		boolean isConsume = eventDispatcher.handleMotionEvent(event);

		if(!isConsume)	isConsume = super.dispatchGenericMotionEvent(event);

		return isConsume;
	}		

	/**
	 * KeyEvent dispatch event
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{ 	
		boolean isConsume = eventDispatcher.handleKeyEvent(event);

		if(!isConsume)	isConsume = super.dispatchKeyEvent(event);

		return isConsume;
	}

    /**
     * @brief ShortcutKeyListener.onShortcutKey
 	 * @param keyCode KeyEvent.keyCode
     * @param mode  modifier Ctrl,Shift,Alt
	 * @return true: consume event
	 * @see ShortcutKeyListener
     */
	@Override
	public boolean onShortcutKey(int keyCode, int mode, int uniChar) {
		// By default no shortcut is consumed.
		return false;
	}

	/**
	 * Right click
	 * @param view clicked view
	 * @return true: consume event
	 * @see OnMouseClickListener
	 */
	@Override
	public final boolean onRightClick(View view) { 
		// Declared final, so right clicks are never consumed here or in subclasses.
		return false; 
	}

	/**
	 * onShortcutChanged
	 * @param modifier modifier Ctrl,Shift,Alt
	 * @see ShortcutKeyListener
	 */
	@Override
	public void onShortcutChanged(int modifier) {}

    /**
     * Registers a mouse click listener for the view
     */
	public  final void registerFocusListener(View view, OnMouseClickListener l)
	{
		// Valid only after onCreate, where focusHelper is created.
		focusHelper.registerClickListener(view, l);
	}	



	/**
	 * Sets the view ids used for key focus handling
	 * @param keyPadIdArray view ids
	 */ 

	public  final void applyTouchRegions(int[] keyPadIdArray)
	{
		viewHelper.setFocusIds(keyPadIdArray);
	}


}
