/*
 * Moves a dragged sheet tab while the long-press drag started by TabLongClickListener is active. A
 * move repositions the drag image unless tab editing is locked. Any action other than a move or a
 * down ends the drag and tells the owner to move the sheet at touchedIndex.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.MotionEvent;
import android.view.View;

final class TabDragTouchListener implements View.OnTouchListener {
	final SheetTabDragger owner;
	TabDragTouchListener(SheetTabDragger owner){this.owner=owner;}
	public final boolean onTouch(View v, MotionEvent event) {
		boolean result  = false;
		if(event.getPointerCount() < 2) {
			int action = event.getAction();
			// x is measured from the drag start position, e.g. a touch at 150 with a start of 100
			// gives 50.
			int x = (int)event.getX() - owner.dragStartLocation[0];
			event.getY();
			
			if(owner.isMenuShown) {
				switch(action) {
				case MotionEvent.ACTION_MOVE:
					if(!owner.editorFragment.isTabEditLocked()) {
						owner.moveDragImage(x);
					}
					break;
				case MotionEvent.ACTION_DOWN:
					break;
				// Covers up, cancel and every other action, so the drag always ends with a move
				// request.
				default :
					owner.isMenuShown = false;
					owner.hideDragImage();
					owner.notifyMoveSheet(owner.touchedIndex);
					break;
				}
				// Every single-pointer event is consumed while the drag is active; multi-touch
				// events and events outside a drag return false.
				result = true;
			}
		}
		
		return result;
	}
}
