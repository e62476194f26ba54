package com.privenex.document.hwp;

final class ViewRefreshRunnable implements Runnable
{
    ViewRefreshRunnable(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void run()
    {
        // docView must be set by the time this runs.
        fragment.docView.refresh(true);
    }

    final HwpEditorFragment fragment;
}
