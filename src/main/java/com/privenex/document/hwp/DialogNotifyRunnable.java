/*
 * Runnable that passes its fragment to DialogFactory.notifyFragment when run; getInstance is
 * called first and its return value is not used.
 */
package com.privenex.document.hwp;

import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;

final class DialogNotifyRunnable implements Runnable
{
    DialogNotifyRunnable(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void run()
    {
        DialogFactory.getInstance();
        DialogFactory.notifyFragment(fragment);
    }

    final HwpEditorFragment fragment;
}
