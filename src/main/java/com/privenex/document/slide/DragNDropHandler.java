/*
 * Runs the drag-and-drop list view's messages on the looper of the thread that created the
 * handler: the long-press code triggers the list's long-press handling, the drag-start code begins
 * dragging, and other codes are ignored.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

final class DragNDropHandler extends Handler {
	final SlideAnimationDragNDropListView view;
	
	DragNDropHandler(SlideAnimationDragNDropListView view) {
      super();
		this.view = view;
	}
	
	@Override
   public final void handleMessage(Message message) {
		if (message.what == SlideAnimationDragNDropListView.MSG_LONG_PRESS) {
			SlideAnimationDragNDropListView.onLongPress(this.view);
         return;
      }
		if (message.what == SlideAnimationDragNDropListView.MSG_DRAG_START) {
				this.view.startDrag();
		}
	}
}
