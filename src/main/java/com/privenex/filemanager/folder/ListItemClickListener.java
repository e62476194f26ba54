/*
 * Toggles a list row's check state on click. Clicks on rows whose check box is invisible are
 * ignored, and with Shift held the adapter selects a range instead. Otherwise the row becomes the
 * current focus and the item's offline and starred flags take the opposite of the check box state.
 * The adapter then refreshes the selection, the select-all button and the list.
 */
package com.privenex.filemanager.folder;

import android.view.View;
import android.widget.CheckBox;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FmFileItem;
import com.privenex.uxcontrol.accessory.FocusKeyHandler;

final class ListItemClickListener implements View.OnClickListener
{
    final UiLocalFileList.FileListAdapter adapter;

    ListItemClickListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
        CheckBox checkbox = (CheckBox)holder.getCheckBox();

        if (checkbox.getVisibility() == View.INVISIBLE)
            return;

        if (FocusKeyHandler.isShiftPressed() == true)
        {
            adapter.selectRange(holder);
            return;
        }

        adapter.localFileList.setCurrentFocus(holder.getPosition());
        boolean isChecked = !checkbox.isChecked();                          	
        // The FmFileItem comes from the check box's tag, not from the holder.
        FmFileItem item = (FmFileItem)checkbox.getTag();

        // When the flag already equals the new state, nothing is refreshed.
        if (item.offline != isChecked)
        {
            item.offline = isChecked;
            item.starred = isChecked;               

            adapter.refreshSelection(isChecked);              
            adapter.updateSelectAllButton();
            adapter.notifyDataSetChanged();
        }
    }
}
