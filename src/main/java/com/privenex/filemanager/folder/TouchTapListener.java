/*
 * Turns raw touches on a view into single-tap, double-tap and long-press callbacks by posting
 * delayed messages to a TapHandler, which calls the TapCallback set through setCallback. tapCount
 * is shared with that handler, which resets it after each delivery. downPoint and lastDownTime
 * come from the first press of a sequence. Every event returns false except a press while a scroll
 * is pending, which cancels renaming and is consumed.
 */
package com.privenex.filemanager.folder;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

final class TouchTapListener implements View.OnTouchListener {
	
	final UiLocalFileList.FileListAdapter adapter;
	View view;
	
	private long lastDownTime = 0;
	long tapCount = 0;
	
	/**
	 * A press must last at most 200 ms to count as a tap, and the single tap is then reported 200
	 * ms later, leaving room for a second tap. A double tap needs its second release within 400 ms
	 * of the first press.
	 */
	private final int shortTapDelay = 200;
	
	private final int clickDelay = 200;
	
	private final int doubleTapWindow = 400;
	private final int longPressDelay = 500;

	private Handler handler;
	
	private final int singleTapMessage = 1000;
	private final int doubleTapMessage = 2000;
	private final int longPressMessage = 3000;
	TapCallback callback = null;

	private Point downPoint = new Point();
	
	public TouchTapListener(UiLocalFileList.FileListAdapter _adapter, View view){
		adapter = _adapter;
		this.handler = new TapHandler(this);
		this.view = view;
		
		lastDownTime = 0;
		tapCount = 0;
	}
	
	public void setCallback(TapCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int action = event.getAction();
		
		int nX = (int)event.getRawX();
		int nY = (int)event.getRawY();
		
		 
		new StringBuilder("++ x =").append(nX).append(", y = ").append(nY).append(" action=").append(action);
		 
		if(action == MotionEvent.ACTION_DOWN) {
			
			if( adapter.localFileList.isScrollPending ) {
				adapter.cancelRename();
				return true;
			}
			
			if ( tapCount == 0 ) {
				downPoint.x = nX;
				downPoint.y = nY;
				lastDownTime = System.currentTimeMillis();
				
				Message message = handler.obtainMessage(longPressMessage, (View) v);
				handler.sendMessageDelayed(message, longPressDelay);	
			}
			else {
				handler.removeMessages(singleTapMessage);
			}
		}
		else if(action == MotionEvent.ACTION_CANCEL ) {
				
			tapCount = 0;
			lastDownTime = 0;
			
			handler.removeMessages(longPressMessage);
		}
		else if(action == MotionEvent.ACTION_MOVE ) {
			
			// Moving more than 30 pixels on either axis from the first press cancels the pending
			// long press and the tap count.
			if( Math.abs(nX - downPoint.x) > 30 || Math.abs(nY - downPoint.y) > 30  ) {
				tapCount = 0;
				handler.removeMessages(longPressMessage);				
				return false;
			}
		}
		else if(action == MotionEvent.ACTION_UP)
		{
			++tapCount;
			 
			//single tap
			if( tapCount == 1 ) {	
				handler.removeMessages(longPressMessage);
				
				if( Math.abs(nX - downPoint.x) > 30 || Math.abs(nY - downPoint.y) > 30  ) {
					tapCount = 0;
					lastDownTime = 0;
					return false;
				}
				
				// If the long press has already fired, the handler has reset tapCount, so this
				// release counts as 1 and, being over 200 ms after the press, resets.
				if( System.currentTimeMillis() - lastDownTime <= shortTapDelay ) {
					Message message = handler.obtainMessage(singleTapMessage, (View) v);
					handler.sendMessageDelayed(message, clickDelay);	
				}
				else {
					tapCount = 0;
					lastDownTime  = 0;
				}
			}
			// double tap
			else if( tapCount == 2) {
				// Example: a press at 0 and release at 120 schedule a click for 320. A press at
				// 200 cancels it, and a release at 350 is within 400 of the first press, so the
				// double tap is sent at once.
				if( System.currentTimeMillis() - lastDownTime < doubleTapWindow ) {
					Message message = handler.obtainMessage(doubleTapMessage, (View) v);
					handler.sendMessage(message);
				}
				else {
					tapCount = 0;
					lastDownTime  = 0;
				}
			}
			else if( tapCount > 2) {
				tapCount = 0;
				lastDownTime  = 0;
			}			
		}
		return false;
	}
	
	
}
