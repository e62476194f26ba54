/*
 * Turns platform drag events on grid item views into DragCallback calls on the owning grid.
 * gridView is set by DraggableGridView.init just after construction, and each event first checks
 * for a registered callback. Drag start and successful end are reported only by the view whose tag
 * is the drag's local state, which is the dragged item.
 */
package com.solmetro.launcher.view;

import android.view.DragEvent;
import android.view.View;

class DragListener implements View.OnDragListener {
    DraggableGridView gridView;

    @Override
    public boolean onDrag(View dragView, DragEvent event) {
        // Returning true for DRAG_STARTED is what makes the platform keep sending this view the
        // rest of the drag's events.
        boolean result = true;

        switch (event.getAction()) {

            case DragEvent.ACTION_DRAG_STARTED:
                // Every listening view receives DRAG_STARTED; the reference comparison of local
                // state to this view's tag limits the report to the dragged item.
                if (gridView.callback != null && event.getLocalState() == dragView.getTag())
                    gridView.callback.onDragStart(dragView.getTag());
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (gridView.callback != null)
                    gridView.callback.onDragEnter(dragView.getTag());
                break;
            case DragEvent.ACTION_DROP:
                if (gridView.callback != null)
                    gridView.callback.onDrop(dragView.getTag());
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                if (gridView.callback != null) {
                    // On success only the dragged item reports, so onDragEnd(true) fires once,
                    // while a failed drag calls onDragEnd(false) from every view that receives the
                    // end event.
                    if (event.getResult()) {
                        if (event.getLocalState() == dragView.getTag())
                            gridView.callback.onDragEnd(true);
                    } else {
                        gridView.callback.onDragEnd(false);
                    }
                }
                break;

            default:
                // Other actions, such as location updates and exits, are reported as not handled.
                result = false;
                break;
        }

        return result;
    }
}
