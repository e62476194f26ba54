/*
 * A GridView that reports item clicks to a DragCallback and supplies one drag listener that
 * forwards drag events to the same callback. The listener has to be attached to item views by the
 * caller through getOnDragListener, and one instance is shared by all of them. onItemLongClick
 * consumes long clicks, but init registers only the click listener.
 */
package com.solmetro.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class DraggableGridView extends GridView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Package-private so DragListener can read it; while null, clicks and drag events are dropped.
     */
    DragCallback callback;
    private DragListener dragListener;

    public DraggableGridView(Context context) {
        super(context);

        init();
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DraggableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {

        setOnItemClickListener(this);
        dragListener = new DragListener();
        // This back-reference is how the shared listener reaches callback.
        dragListener.gridView = this;
    }

    public View.OnDragListener getOnDragListener() {

        return dragListener;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only the adapter position is passed on; the view and id are dropped.
        if (callback != null)
            callback.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning true marks the long click consumed.
        return true;
    }

    public void setCallbackListener(DragCallback callbackListener){

        callback = callbackListener;
    }
}
