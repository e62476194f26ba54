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
        // activePanel must be set by the time this runs.
        fragment.activePanel.setPanelEnabled(true);
    }

    final HwpEditorFragment fragment;
}
