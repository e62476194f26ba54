/*
 * Runnable that sends action bar event 98 to the fragment only when it was constructed with true
 * and canEditText returns false.
 */
package com.privenex.document.hwp;

final class RulerToggleRunnable implements Runnable
{
    RulerToggleRunnable(HwpEditorFragment editorFragment, boolean flag)
    {
        fragment = editorFragment;
        enabled = flag;
    }

    @Override
    public final void run()
    {
        if (!enabled || fragment.canEditText())
            return;
        fragment.onActionBarEvent(98);
    }

    final HwpEditorFragment fragment;
    private final boolean enabled;
}
