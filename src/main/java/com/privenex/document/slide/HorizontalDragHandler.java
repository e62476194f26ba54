/*
 * Handler that drives the horizontal list's drag by message type, from the press animation through
 * beginDrag and startDrag to a repeating position check. Every step reads and writes state kept on
 * the list itself.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.ViewConfiguration;

/**
	 * class		: HorizontalDragHandler
	 * purpose		: drag handler
	 */
final class HorizontalDragHandler extends Handler {
	final SlideDragNDropHorizontalListView listView;
	
	/**
	 * constructor
	 * @param list : horizontal list view
	 */
	HorizontalDragHandler(SlideDragNDropHorizontalListView list) {
	    listView = list;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Every message, including the repeating scroll check, is dropped while a drag controller
		// runs or text is editable, so the check loop ends there.
		if(listView.fragment.dragController.isRunning() || listView.fragment.canEditText()) {
			return;
		}
	    if(msg.what == SlideDragNDropHorizontalListView.MSG_PRESS) {
	        SlideDragNDropHorizontalListView.startPressAnimation(listView);
	    } else if(msg.what == SlideDragNDropHorizontalListView.MSG_ANIMATE) {
	        SlideDragNDropHorizontalListView.beginDrag(listView);
	    } else if(msg.what == SlideDragNDropHorizontalListView.MSG_DRAG_BEGIN) {
	        listView.startDrag();
	    } else if(msg.what == SlideDragNDropHorizontalListView.MSG_SCROLL_CHECK) {
	        listView.updateDragPosition(listView.downX, listView.downY);
	        // Re-posts itself every tap timeout with the last stored coordinates, so the drag
	        // position is updated even when no new touch event arrives.
	        listView.handler.sendEmptyMessageDelayed(SlideDragNDropHorizontalListView.MSG_SCROLL_CHECK, ViewConfiguration.getTapTimeout());
	    }
	}
}
