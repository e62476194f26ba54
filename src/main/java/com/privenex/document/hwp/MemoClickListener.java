/*
 * Click listener for the memo navigation buttons that sends memo previous or next requests to the
 * fragment's engine interface.
 */
package com.privenex.document.hwp;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class MemoClickListener implements android.view.View.OnClickListener
{
    MemoClickListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();

        // Both branches call ISetMemoView with the same first two arguments and differ only in the
        // last one: 0 for previous, 1 for next. Any other id is ignored.
        if (id == ViewIds.memoPrevious)
            fragment.evInterface.ISetMemoView(2, 0, 0);
        else if (id == ViewIds.memoNext)
            fragment.evInterface.ISetMemoView(2, 0, 1);
    }

    final HwpEditorFragment fragment;
}
