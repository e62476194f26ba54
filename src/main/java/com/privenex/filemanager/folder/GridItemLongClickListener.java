/*
 * Long-click handler for grid items that returns false without acting, leaving the long click
 * unconsumed.
 */
package com.privenex.filemanager.folder;

import android.view.View;

final class GridItemLongClickListener implements View.OnLongClickListener
{
    final UiLocalFileList.FileGridAdapter adapter;

    GridItemLongClickListener(UiLocalFileList.FileGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view)
    {
        return false;
    }
}
