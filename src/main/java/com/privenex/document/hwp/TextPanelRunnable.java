/*
 * Runnable that opens the fragment's memo panel controller and shows a result for the fragment's
 * current selection type, using the mode given at construction.
 */
package com.privenex.document.hwp;

import com.privenex.office.input.InputMethodHelper;

final class TextPanelRunnable implements Runnable
{
    TextPanelRunnable(HwpEditorFragment editorFragment, int value)
    {
        fragment = editorFragment;
        mode = value;
    }

    @Override
    public final void run()
    {
        fragment.memoPanelController.showPanel();
        fragment.memoPanelController.showResult(fragment.selectionType, mode);
        // The soft keyboard is requested, with a delay, only when canEditText returns false.
        if (!fragment.canEditText())
            InputMethodHelper.showSoftInputDelayed(fragment.contentPanel, fragment.getBaseView());
    }

    final HwpEditorFragment fragment;
    private final int mode;
}
