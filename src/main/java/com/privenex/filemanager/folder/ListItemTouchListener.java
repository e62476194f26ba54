/*
 * While the file list has a scroll pending, every touch on a list row is consumed and any inline
 * rename is cancelled first; otherwise touches pass through unconsumed.
 */
package com.privenex.filemanager.folder;

import android.view.MotionEvent;
import android.view.View;

final class ListItemTouchListener implements View.OnTouchListener
{
    final UiLocalFileList.FileListAdapter adapter;

    ListItemTouchListener(UiLocalFileList.FileListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        final boolean something;

        if (adapter.localFileList.isScrollPending)
        {
            adapter.cancelRename();
            something = true;
        }
        else
        {
            something = false;
        }

        return something;
    }
}
