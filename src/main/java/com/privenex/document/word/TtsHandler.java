/*
 * Dispatches TTS messages to the fragment by message.what: 1 closes TTS, 2 toggles playback, 3
 * shows the panel and 4 refreshes it. Other codes are ignored. The no-argument constructor binds
 * to the constructing thread's looper.
 */
package com.privenex.document.word;

import android.os.Handler;
import android.os.Message;

final class TtsHandler extends Handler {

    final WordEditorFragment fragment;

    TtsHandler( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage( final Message message ) {
        int id = message.what;
        if ( id == 1 ) {
            fragment.closeTts();
        }
        else if ( id == 2 ) {
            fragment.toggleTtsPlayback();
        }
        else if ( id == 3 ) {
            fragment.showTtsPanel();
        }
        else if ( id == 4 ) {
            fragment.refreshTtsPanel();
        }
    }
}
