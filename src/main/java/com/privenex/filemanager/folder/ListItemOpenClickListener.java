package com.privenex.filemanager.folder;

import android.view.View;

/**
 * A click on the row's favourite area stars or unstars its item through the adapter.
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
