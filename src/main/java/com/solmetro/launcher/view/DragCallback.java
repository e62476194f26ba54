/*
 * Callbacks a DraggableGridView forwards to its owner: item clicks by position and the drag
 * lifecycle of its items, each drag hook getting the view tag.
 */
package com.solmetro.launcher.view;

public interface DragCallback {

    public void onDragEnter(Object tag);
    public void onDragEnd(boolean isResult);
    public void onItemClick(int index);
    public void onDragStart(Object tag);
    public void onDrop(Object tag);
}
