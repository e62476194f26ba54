/*
 * Handler that maps text-to-speech message codes 1 to 4 onto fragment actions: exit TTS mode,
 * toggle the play state, show the TTS panel and refresh the controller.
 */
package com.privenex.document.hwp;

import android.os.Handler;
import android.os.Message;

final class TtsHandler extends Handler
{
    TtsHandler(HwpEditorFragment editorFragment)
    {
        super();
        fragment = editorFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            // Any other what value, including 0 and negative values, is ignored; arg1, arg2 and
            // obj are never read.
            default:
                break;
            case 1: // '\001'
                HwpEditorFragment.exitTtsMode(fragment);
                break;
            case 2: // '\002'
                fragment.toggleTtsPlayState();
                break;
            case 3: // '\003'
                HwpEditorFragment.showTtsPanel(fragment);
                break;
            case 4: // '\004'
                fragment.refreshTtsController();
                break;
        }
    }

    final HwpEditorFragment fragment;
}
