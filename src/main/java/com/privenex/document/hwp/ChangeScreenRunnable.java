/*
 * Runnable that, when run, has the fragment's action bar listener dispatch CHANGE_SCREEN_FIRST
 * with an empty argument array; it holds only the fragment reference.
 */
package com.privenex.document.hwp;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class ChangeScreenRunnable implements Runnable
{
    ChangeScreenRunnable(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void run()
    {
        fragment.actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST, new Object[0]);
    }

    final HwpEditorFragment fragment;
}
