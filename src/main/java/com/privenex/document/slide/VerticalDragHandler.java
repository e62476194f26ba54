/*
 * Handler that drives the vertical slide list's drag by message type, from the press animation and
 * drag mode to the drag start and a repeating position update. Every step acts on the list's own
 * state.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.ViewConfiguration;

/**
	 * class		: VerticalDragHandler
	 * purpose		: handle drag
	 */
final class VerticalDragHandler extends Handler {
	/**
	 * constructor
	 * @param slideList : SlideDragNDropListView
	 */
	VerticalDragHandler(SlideDragNDropListView slideList) {
	    listView = slideList;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
	    // dragEnabled is checked again for each message, so disabled drag, a running drag
	    // controller or editable text drops even the repeating timeout.
	    if(listView.pptFragment.dragController.isRunning() || listView.pptFragment.canEditText() || !listView.dragEnabled) {
			return;
		}
	    
	    if(msg.what == SlideDragNDropListView.MSG_TAP_TIMEOUT) {
	        listView.startPressAnimation();
	    } else if(msg.what == SlideDragNDropListView.MSG_LONG_PRESS) {
	        listView.enterDragMode();
	    } else if(msg.what == SlideDragNDropListView.MSG_DRAG_START) {
	        listView.startDrag();
	    } else if(msg.what == SlideDragNDropListView.MSG_MOVE_TIMEOUT) {
	        listView.updateDragPosition(listView.lastX, listView.lastY);
	        // Re-posts itself every tap timeout with the last stored coordinates, so position
	        // updates continue without new touch events.
	        listView.handler.sendEmptyMessageDelayed(SlideDragNDropListView.MSG_MOVE_TIMEOUT, ViewConfiguration.getTapTimeout());
	    }
	}

	final SlideDragNDropListView listView;
}
