package com.privenex.filemanager.folder;

import android.view.View;

/**
 * Opens the clicked row's item through the adapter.
 */
final class ListItemOpenClickListener implements View.OnClickListener
{
    final UiLocalFileList.FileListAdapter adapter;

    ListItemOpenClickListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        adapter.openItem(view);
    }

}
