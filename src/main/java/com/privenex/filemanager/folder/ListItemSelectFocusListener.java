/*
 * When this view gains focus, the position from the view holder in its tag is recorded as the file
 * list's current focus; losing focus does nothing.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;

final class ListItemSelectFocusListener implements View.OnFocusChangeListener {
    final UiLocalFileList.FileListAdapter adapter;

    ListItemSelectFocusListener(UiLocalFileList.FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
        	FileItemViewHolder item = (FileItemViewHolder) v.getTag();
            adapter.localFileList.setCurrentFocus(item.getPosition());            
        }
    }
}
