/*
 * Handles tap callbacks for list rows: a long press starts dragging the row's item, and a double
 * tap starts an inline rename. A click fires an item-selected event, or selects a range up to this
 * row when Shift is held.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.uiunit.UiEvent;

final class ListItemActionListener implements TapCallback
{
    final UiLocalFileList.FileListAdapter adapter;

    ListItemActionListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onLongPress(View view)
    {
        FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
        // The drag position comes from the view holder stored as the row's tag.
        adapter.localFileList.startItemDrag(view, holder.getPosition());
    }

    @Override
    public void onDoubleTap(View view)
    {
        this.adapter.startRename(view, false);
    }

    @Override
    public void onClick(View parent, View view)
    {
        FileItemViewHolder holder = (FileItemViewHolder)view.getTag();

        // The Shift state is read from FocusKeyHandler, not from the view or an event.
        if (FocusKeyHandler.isShiftPressed() == true)
        {
            adapter.selectRange(holder);
            return;
        }

        adapter.listControl.fireEvent(UiEvent.eUE_ItemSelected, Integer.valueOf(holder.getPosition()).intValue());
    }
}
