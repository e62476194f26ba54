/*
 * Adapts engine TTS callbacks to the fragment. A playback stop becomes a stop message, a state
 * change enables or disables the TTS buttons according to isPlaying, and an unavailable engine is
 * forwarded as action bar event 66.
 */
package com.privenex.document.word;

import com.privenex.engine.api.view.TtsCallback;

final class WordEditorListener implements TtsCallback {

    final WordEditorFragment fragment;

    WordEditorListener( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPlaybackStopped() {
        fragment.sendTtsStopMessage();
    }

    @Override
    public final void onPlaybackStateChanged( final boolean isPlaying ) {
        fragment.setTtsButtonsEnabled( isPlaying );
    }

    @Override
    public final void onEngineUnavailable() {
        fragment.onActionBarEvent( 66 );
    }
}
