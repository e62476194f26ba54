/*
 * Text-to-speech callback that forwards engine events to the fragment. A playback state change
 * sets whether the buttons are enabled, a stop sends a TTS update, and an unavailable engine
 * becomes action bar event 66.
 */
package com.privenex.document.hwp;

import com.privenex.engine.api.view.TtsCallback;

final class TtsListener implements TtsCallback
{
    TtsListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void onPlaybackStateChanged(boolean playing)
    {
        fragment.setTtsButtonsEnabled(playing);
    }

    @Override
    public final void onPlaybackStopped()
    {
        fragment.sendTtsUpdate();
    }

    @Override
    public final void onEngineUnavailable()
    {
        fragment.onActionBarEvent(66);
    }

    final HwpEditorFragment fragment;
}
