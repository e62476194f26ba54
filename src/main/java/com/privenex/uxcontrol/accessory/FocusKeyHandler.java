/*
 * Turns hardware key events into focus moves and shortcut callbacks for an activity.
 * handleKeyEvent takes each event and first lets arrow and Tab keys steer focus inside the action
 * bar. It then tracks Ctrl, Shift and Alt in static flags shared by every instance. Finally it
 * maps other keys, using a modifier bitmask (1 Ctrl, 2 Alt, 4 Shift), either to Ctrl+Tab group
 * navigation or to the ShortcutKeyListener. Focus groups are the view ids given to setFocusIds,
 * walked in list order by focusNextGroup and focusPreviousGroup, and a KeyTimerHandler receives a
 * delayed message after an Alt press.
 */
package com.privenex.uxcontrol.accessory;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class FocusKeyHandler extends FocusNavigator {
	/**
	 * Modifier flags are static, so every instance and the static getters see the same state,
	 * which handleKeyEvent updates.
	 */
	private static boolean ctrlPressed = false;
	/**
	 * Shift key의 press 상태를 가져온다.
	 * @return Shift key press state
	 */
	public static boolean isShiftPressed() { return shiftPressed; }
	private static boolean shiftPressed = false;
	private static boolean altPressed = false;
	/**
	 * Key code of the most recent down event that handleKeyEvent left unconsumed; public and
	 * static, so it is shared across instances.
	 */
	public static int lastKeyCode=0;
	/**
	 * Message id for the Alt timer; KeyTimerHandler reacts to the same value 100.
	 */
	private final int altMessageId = 100;
	/**
	 * Minimum gap in milliseconds between key events that reach shortcut dispatch; an event 200 ms
	 * after the last dispatched one is skipped.
	 */
	private final int keyRepeatInterval = 300;
	
	/**
	 * True from an Alt press made while Ctrl and Shift are up until any other key arrives or Alt
	 * is released; package-visible so KeyTimerHandler can read it.
	 */
	boolean altPressedOnly = false;
	/**
	 * Keeps auto-repeated Alt down events from posting the timer again during one press.
	 */
	private boolean altTimerStarted = false;
	private long lastEventTime = 0;
	/**
	 * When true, the up event of a non-modifier key is sent to the shortcut listener before the
	 * modifier check, with no modifiers counted as Alt.
	 */
	private boolean useTimeGate = false;
	
	/**
	 * Bitmask last passed to onShortcutKey, 0 before any; reported through onShortcutChanged when
	 * a modifier is released or a different combination is dispatched.
	 */
	private int lastShortcut = 0;
	/**
	 * Raw list of Integer view ids; the list order is the group order used by Ctrl+Tab.
	 */
	private ArrayList focusIds = new ArrayList();
	/**
	 * When true, stepping past either end of the group list jumps straight to the first or last
	 * focusable view instead of scanning groups.
	 */
	private boolean wrapAround = true;
	/**
	 * Controls what a Down key in the action bar returns: true makes handleKeyEvent return false,
	 * leaving the key unconsumed.
	 */
	private boolean blockDownKey = true;
	private ShortcutKeyListener shortcutListener = null; 
	KeyEventListener keyListener = null;
	private AltKeyListener altListener = null;
	
	private OnFocusViewListener focusViewListener = null;	
	
	/**
	 * Created with the constructing thread's Looper, so this object must be built on a thread that
	 * has one.
	 */
	private Handler timerHandler = new KeyTimerHandler(this);
		
	/**
	 * 현재 눌러진 Ctrl키 상태를 반환한다.
	 * @return 눌러진 Ctrl여부(true- pressed, false-released)
	 */
	public static boolean isCtrlPressed() {
		return ctrlPressed;
	}	
	
	public FocusKeyHandler(Activity realActivity) {
		super(realActivity);
	}

	/**
	 * 현재 focus를 가지면 View를 반환한다.
	 * @return focus를 가지고 있는 View 또는 null
	 */
	private View getFocusedView() {
		return activity.getWindow().getCurrentFocus();
	}	
	
	/**
	 * focus group의 첫번째로 순환 이동한다.
	 */
	private void wrapToFirstFocus() {
		View nextView = findNearestFocusable(View.FOCUS_RIGHT, null);
		if (nextView != null) {
			nextView.requestFocus();
		}
	}
	
	/**
	 * focus group의 마지막 순환 이동한다.
	 */
	private void wrapToLastFocus() {
		View nextView = findNearestFocusable(View.FOCUS_LEFT, null);
		if (nextView != null) {
			nextView.requestFocus();
		}		
	}	
	
	/**
	 * 바로 이전 포커스 그룹으로 이동한다.
	 */
	private void focusPreviousGroup() {
		if (focusIds == null || focusIds.size() == 0)
			return;

		View focusedView = getFocusedView();
		// -1 stays when focus is null or the focused view lies in no listed group.
		int nextIndex = -1;
		if (focusedView != null) {
			for (int i = 0; i < focusIds.size(); i++) {
				if (isViewWithin((Integer)focusIds.get(i), focusedView) == true) {
					// Index of the containing group minus one, e.g. focus in group 2 gives 1.
					nextIndex = i - 1;
					break;
				}
				// This check runs inside the loop, so it fires at the first group that does not
				// hold the focus; focus in the action bar thus counts as coming before the first
				// group.
				if (isInActionBar(focusedView) == true) {
					nextIndex = -1;
					break;
				}				
			}
		}
		
		View rootView = getRootView();
		if (rootView == null)
			return;
		
		// Focus in the first group, in no group, or in the action bar gives an index of -1.
		// With wrapAround this jumps to the last focusable. Without it the loop below is skipped
		// and the same wrap happens at the end.
		if (nextIndex < 0) {
			nextIndex = focusIds.size();
			if (wrapAround == true) {
				wrapToLastFocus();
				return;
			}
		}	
		
		// Scans forward from the chosen index, so when that group yields nothing focusable the
		// following groups are tried in turn.
		for (int i = nextIndex; i < focusIds.size(); i++) {
			View focusView = (View) rootView.findViewById((Integer) focusIds.get(i));
			// In a group, the first focusable child found by ViewFocusUtils wins; failing that,
			// the group itself takes focus if it is focusable and on screen, and then the listener
			// is not notified.
			if (focusView instanceof ViewGroup) {
				ViewGroup grp = (ViewGroup) focusView;
				View nFocus = ViewFocusUtils.findFocusableView(grp);
				if (nFocus != null) {
					nFocus.requestFocus();
					if (focusViewListener != null)
						focusViewListener.onFocusMoved((Integer) focusIds.get(i));
					return;
				} else {
					Rect r = new Rect();
					if (focusView.isFocusable() && focusView.getGlobalVisibleRect(r)) {
						focusView.requestFocus();
						return;
					}
				}
			} else {
				Rect r = new Rect();
				// A null view means the id is not in the current layout; such entries and views
				// with no visible area are skipped.
				if (focusView != null && focusView.getGlobalVisibleRect(r)) {
					focusView.requestFocus();
					if (focusViewListener != null)
						focusViewListener.onFocusMoved((Integer) focusIds.get(i));
					return;
				}
			}
		}
		
		// Reached when no group from the start index could take focus.
		wrapToLastFocus();
	}

	/**
	 * 바로 다음 포커스 그룹으로 이동한다.
	 */
	private void focusNextGroup() {
		if (focusIds == null || focusIds.size() == 0)
			return;

		View focusedView = getFocusedView();
		// 0 starts the scan at the first group when focus is null, outside every group, or in the
		// action bar.
		int nextIndex = 0;
		if (focusedView != null) {
			for (int i = 0; i < focusIds.size(); i++) {
				if (isViewWithin((Integer)focusIds.get(i), focusedView) == true) {
					// Focus in group i starts the scan at i + 1; e.g. with three groups and focus
					// in group 2 the index becomes 3, past the end.
					nextIndex = i + 1;
					break;
				}
				if (isInActionBar(focusedView) == true) {
					nextIndex = 0;
					break;
				}
			}
		}
			
		View rootView = getRootView();
		if (rootView == null)
			return;
		
		// Past the last group: wrap to the first focusable view, or without wrapAround restart the
		// scan at group 0.
		if (nextIndex >= focusIds.size()) {
			if (wrapAround == true) {
				wrapToFirstFocus();
				return;
			}
			nextIndex = 0;
		}

		for (int i = nextIndex; i < focusIds.size(); i++) {
			View focusView = (View) rootView.findViewById((Integer) focusIds.get(i));
			if (focusView instanceof ViewGroup) {
				ViewGroup grp = (ViewGroup) focusView;
				View nFocus = ViewFocusUtils.findFocusableView(grp);
				if (nFocus != null) {
					nFocus.requestFocus();
					if (focusViewListener != null)
						focusViewListener.onFocusMoved((Integer) focusIds.get(i));
					// Leaving the loop here also skips the wrap check at its bottom, since focus
					// has already moved.
					break;
				} else {
					Rect r = new Rect();
					if (focusView.isFocusable() && focusView.getGlobalVisibleRect(r)) {
						focusView.requestFocus();
						break;
					}
				}
			} else {
				Rect r = new Rect();
				if (focusView != null && focusView.getGlobalVisibleRect(r)) {
					focusView.requestFocus();
					if (focusViewListener != null)
						focusViewListener.onFocusMoved((Integer) focusIds.get(i));
					break;
				}
			}
			
			// Only at the last index, with nothing taken, does the scan fall back to the first
			// focusable view.
			if (i == (focusIds.size() - 1)) {
				wrapToFirstFocus();
			}
		}		
	}	
	
	/**
	 * alt key event에 대한 타이머를 취소한다. 
	 */
	private void cancelAltTimer() {
		// Drops a pending Alt message so KeyTimerHandler does not see a press that has ended or
		// been combined with another key.
		if (timerHandler.hasMessages(altMessageId)) {
			timerHandler.removeMessages(altMessageId);
		}
	}
	
	public final void setFocusViewListener(OnFocusViewListener listener) {
		focusViewListener = listener;
	}
	
	public final void setShortcutListener(ShortcutKeyListener listener) {
		shortcutListener = listener;
	}
	
	/**
	 * Replaces the whole list; each id is boxed to Integer, and the array order becomes the group
	 * order.
	 */
	public final void setFocusIds(int[] ids) {
		focusIds.clear();
		for (int i = 0; i < ids.length; i++) { // convert to array list
			focusIds.add(ids[i]);
		}
	}
	
	/**
	 * 이벤트를 처리한다.
	 * @param event 키이벤트
	 * @return 이벤트 처리여부(true- processed, false-not)
	 */
	public final boolean handleKeyEvent(KeyEvent event) {
		// Never reassigned; every consuming path returns true directly.
		boolean handled = false;
		
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		
        // this is tab key event in Action Bar...
		if (action == KeyEvent.ACTION_DOWN && 
			(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || 
			 keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || 
			 keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
			 (keyCode == KeyEvent.KEYCODE_TAB && !ctrlPressed))) {
			// Only down events of Left, Right, Down, or Tab without Ctrl get here; when focus is
			// in the action bar they are settled here and never reach the modifier tracking below.
			View focusedView = activity.getCurrentFocus();
			
			if (isInActionBar(focusedView) == true) {
				// The focused view gets the key first; if it consumes it, nothing else happens.
				if (focusedView.onKeyDown(event.getKeyCode(), event) == true) {
					return true;
				}
				
				// this is down key in action bar. ignore it...
				if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
				{
					if (blockDownKey == true || focusedView instanceof RelativeLayout)
						return false;
					else
						return true;
				}
				
				// handled by itself
		        int direction = (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
	        					(keyCode == KeyEvent.KEYCODE_TAB && event.isShiftPressed())) 
		        				? View.FOCUS_LEFT : View.FOCUS_RIGHT;
		        
		        // Left or Shift+Tab moves left and anything else moves right; the event counts as
		        // handled even when no view lies in that direction.
		        View nextView = findNearestFocusable(direction, focusedView);
		        if (nextView != null) {
		        	nextView.requestFocus();
		        }
		        
				return true;
			}			
		}
		
		// first handle a potential alt modifier key event
		action = event.getAction();
		keyCode = event.getKeyCode();
		
		if(keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
			if (action == KeyEvent.ACTION_DOWN) {
				// Alt counts as pressed alone only when Ctrl and Shift were up at the moment of
				// the press.
				if (!ctrlPressed && !shiftPressed)
					altPressedOnly = true;
				altPressed = true;
				
				// start timer to determine if this alt key press is only for alt key
				if (!altTimerStarted) {
					altTimerStarted = true;
					if (!timerHandler.hasMessages(altMessageId)) {
						// One 500 ms timer per press; KeyTimerHandler checks altPressedOnly when
						// it fires.
						timerHandler.sendEmptyMessageDelayed(altMessageId, 500);
					}
				}
			} else if (action == KeyEvent.ACTION_UP) {
				if (altPressedOnly == true) { // Alt key only is pressed
					altPressedOnly = false;
					if (altListener != null) {
					}
				}
				altPressed = false;
				
				// Releasing Alt ends the press, so its pending timer and its guard are reset.
				cancelAltTimer();
				altTimerStarted = false;
			}
			
		} else  {
			// Any other key, down or up, cancels the Alt timer and clears altPressedOnly, so Alt+X
			// never counts as Alt alone.
			cancelAltTimer();
			altPressedOnly = false;
		}	
		
		// save ctrl/shift pressed status
		keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_CTRL_LEFT || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			if (action == KeyEvent.ACTION_DOWN) {
				ctrlPressed = true;
			} else if (action == KeyEvent.ACTION_UP) {
				ctrlPressed = false;
				// Releasing a modifier reports the last dispatched combination, e.g. after Ctrl+S
				// sent 1, releasing Ctrl calls onShortcutChanged(1).
				if(lastShortcut != 0 && shortcutListener != null){
					shortcutListener.onShortcutChanged(lastShortcut);	
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
			if (action == KeyEvent.ACTION_DOWN) {
				shiftPressed = true;
			} else if (action == KeyEvent.ACTION_UP) {
				shiftPressed = false;
				if(lastShortcut != 0 && shortcutListener != null){
					shortcutListener.onShortcutChanged(lastShortcut);	
				}
			}			
		} else if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
			// The Alt flags were already updated above; this branch only sends the release notice.
			if (action == KeyEvent.ACTION_UP) {
				if(lastShortcut != 0 && shortcutListener != null){
					shortcutListener.onShortcutChanged(lastShortcut);	
				}
			}
		} else if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
			
			// Bitmask of held modifiers: Ctrl 1, Alt 2, Shift 4, so Ctrl+Shift gives 5.
			int modifiers = 0;
			if (altPressed)
				modifiers |= 2; // Alt
			if (ctrlPressed)
				modifiers |= 1; // Ctrl
			if (shiftPressed)
				modifiers |= 4; // Shift
			
	        // Time-gated path for up events; when it passes it refreshes lastEventTime, so the
	        // check below sees a near-zero gap and skips the same event.
	        if (useTimeGate && action == KeyEvent.ACTION_UP) {
	            long now = System.currentTimeMillis();
	            long extimea = (now - lastEventTime);
	            
	            if (extimea > keyRepeatInterval) {
	    	        lastEventTime = now;
	                // no modifier pressed: treat as Alt
	                if (modifiers == 0)
	                    modifiers = 2;
	                if (shortcutListener != null) {
						// A different previous combination is announced as changed before the new
						// one is recorded and dispatched.
						if(lastShortcut != 0 && lastShortcut != modifiers){
							shortcutListener.onShortcutChanged(lastShortcut);
						}
						lastShortcut = modifiers;
	                	if (shortcutListener.onShortcutKey(action, modifiers, keyCode) == true)
							return true;
	                }
	            }
	        }
	        
            // handle modifier combinations and function keys (F1~F12)
            if (modifiers != 0 || (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12)) {
	            // Only events with a modifier or an F1 to F12 key that come more than 300 ms after
	            // the last one that passed are dispatched; for a down and its up 100 ms apart,
	            // only the down gets through.
	            long timea = System.currentTimeMillis();
	            int threshold = keyRepeatInterval;
	            if ((timea - lastEventTime) > threshold) {
			        boolean processed = true;
	                lastEventTime = timea;
	                switch (keyCode) {
	                // Ctrl+Tab (1) and Ctrl+Shift+Tab (5) move focus on the down event only, yet
	                // both down and up are consumed; Tab with any other modifier falls through to
	                // default.
	                case KeyEvent.KEYCODE_TAB:
	                	if (focusIds != null) {
							if (modifiers == 1) {
								// Ctrl+Tab: next focus group
								if (action == KeyEvent.ACTION_DOWN)
									focusNextGroup();
								break;
							}
							else if (modifiers == 5) {
								// Ctrl+Shift+Tab: previous focus group
								if (action == KeyEvent.ACTION_DOWN)
									focusPreviousGroup();
								break;
							}
	                	}
	                default:
		                processed = false;
		                break;
	                }
	                if (processed == true)
	                	return true;
	                else {
						// Unprocessed keys go to the shortcut listener with the same change notice
						// and bookkeeping as the time-gated path.
						if (shortcutListener != null) {
							if(lastShortcut != 0 && lastShortcut != modifiers){
								shortcutListener.onShortcutChanged(lastShortcut);
							}
							lastShortcut = modifiers;
		                	if (shortcutListener.onShortcutKey(action, modifiers, keyCode) == true)
								return true;
						}
	                }
	            }
	        }
		}
		
		if (handled == false) {
			if (action == KeyEvent.ACTION_DOWN) {
				// Consuming paths have already returned, so this records each down event left
				// unconsumed.
				lastKeyCode = keyCode;
			}			
		}		
		return handled;
	}	
	

}
