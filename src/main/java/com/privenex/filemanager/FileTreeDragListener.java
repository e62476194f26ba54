/*
 * Handles drags over the folder tree. It accepts only drags whose clip label is "file". While the
 * drag moves, it scrolls the tree near its edges and schedules message 28 on handler8 for the row
 * under the pointer. isTransient is true only between location events and the drop or end. When
 * the drag ends, the scroll view is restored and navigation items are re-enabled.
 */
package com.privenex.filemanager;

import android.os.Message;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;

final class FileTreeDragListener implements View.OnDragListener {

	final FmFileTreeListActivity activity;

	FileTreeDragListener(FmFileTreeListActivity a) {
		activity = a;
	}

	@Override
	public final boolean onDrag(View v, DragEvent event) {

		boolean result = false;

		switch(event.getAction()){
			case DragEvent.ACTION_DRAG_STARTED:
			{
				activity.isTransient = false;

				// Per the Android drag rules, returning false from ACTION_DRAG_STARTED stops this
				// view from getting further events for that drag. Only "file" drags therefore
				// reach the cases below.
				result = event.getClipDescription() != null &&
						event.getClipDescription().getLabel() != null &&
						event.getClipDescription().getLabel().equals("file");

				break;
			}
			case DragEvent.ACTION_DRAG_LOCATION:
			{
				activity.isTransient = true;
				int height = v.getBottom();
				int y = (int) event.getY();

				// The trigger bands are 100 pixels deep. For example, with v.getBottom() at 800, a
				// y of 750 scrolls down one step, and a y within 100 of v.getTop() scrolls up one
				// step.
				if (y > height - 100) {
					activity.treeView.smoothScrollByOffset(1);
				}
				if (y < v.getTop() + 100) {
					activity.treeView.smoothScrollByOffset(-1);
				}

				// Hit testing uses the event coordinates directly against the tree's own
				// positions.
				int pos = activity.treeView.pointToPosition((int)event.getX(), (int)event.getY());

				if (pos != AdapterView.INVALID_POSITION){
					activity.treeView.getChildAt(pos);
					activity.pendingIndex = pos;

					Message msg = Message.obtain();
					msg.what = 28;
					msg.arg1 = activity.pendingIndex;
					// Each location event over a row posts another message 28 with a 1.5 second
					// delay. Earlier ones are not removed, so several can be pending for the same
					// or different rows.
					activity.handler8.sendMessageDelayed(msg, 1500L);
				}

				break;
			}
			case DragEvent.ACTION_DROP:
			{
				activity.isTransient = false;
				break;
			}
			case DragEvent.ACTION_DRAG_ENDED:
			{
				activity.isTransient = false;

				// The restore only happens when the scroll view's horizontal scroll is 0.
				// Otherwise its offset is left as the drag left it.
				if(activity.scrollView.getScrollX() == 0){
					activity.scrollView.setX(0);
					activity.scrollView.scrollBy(activity.savedIndex, 0);
				}

				activity.navigationList.setItemsEnabled(true);
				break;
			}
			case DragEvent.ACTION_DRAG_ENTERED:
			{
				break;
			}
			case DragEvent.ACTION_DRAG_EXITED:
			{
				break;
			}
		}
		// Only ACTION_DRAG_STARTED can return true, so ACTION_DROP reports the drop as not
		// handled.
		return result;
	}
}
