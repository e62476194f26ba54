/*
 * When a list row gains focus, the position from the view holder in its tag becomes the file
 * list's current focus; losing focus changes nothing.
 */
package com.privenex.filemanager.folder;

import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;

final class ListItemFocusListener implements View.OnFocusChangeListener {
    final UiLocalFileList.FileListAdapter adapter;

    ListItemFocusListener(UiLocalFileList.FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus == true) {
            FileItemViewHolder holder = (FileItemViewHolder) view.getTag();
            adapter.localFileList.setCurrentFocus(holder.getPosition());
        }
    }
}
