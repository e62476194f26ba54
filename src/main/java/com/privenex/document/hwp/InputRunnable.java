/*
 * Runnable that shows the soft keyboard for the fragment's base view and does nothing while that
 * view is still null.
 */
package com.privenex.document.hwp;

import com.privenex.office.input.InputMethodHelper;

final class InputRunnable implements Runnable
{
    InputRunnable(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void run()
    {
        if (fragment.baseView != null)
            InputMethodHelper.showSoftInput(fragment.baseView);
    }

    final HwpEditorFragment fragment;
}
