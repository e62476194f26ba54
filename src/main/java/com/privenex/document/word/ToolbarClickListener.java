/*
 * Handles taps on the three text-to-speech toolbar buttons and does nothing while the fragment has
 * no TTS controller. Play switches between pause and resume based on ttsPlaying. Next and previous
 * set the play image, mark playback as active, then move the reading position one step.
 */
package com.privenex.document.word;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ToolbarClickListener implements View.OnClickListener {

    final WordEditorFragment fragment;

    ToolbarClickListener( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick( final View view ) {
        if ( fragment.ttsController == null )
            return;

        final int id = view.getId();

        if ( id == ViewIds.tts_play_button ) {
            if ( fragment.ttsPlaying )
                fragment.pauseTts();
            else
                fragment.resumeTts();
        }
        else if ( id == ViewIds.tts_next_button ) {
            // The next and previous branches share the same first two steps and differ only in the
            // final move call.
            fragment.ttsPlayPauseButton.setImageResource( DrawableIds.tts_play );
            fragment.markTtsPlaying();
            fragment.moveTtsNext();
        }
        else if ( id == ViewIds.tts_prev_button ) {
            fragment.ttsPlayPauseButton.setImageResource( DrawableIds.tts_play );
            fragment.markTtsPlaying();
            fragment.moveTtsPrevious();
        }
    }
}
