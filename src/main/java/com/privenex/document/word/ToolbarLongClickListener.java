/*
 * Shows a tooltip on a long press of the TTS next, previous and play buttons, anchored to the
 * pressed view inside the fragment's TTS panel. For the play button, the tooltip string depends on
 * ttsPlaying: the on text while playing and the off text otherwise.
 */
package com.privenex.document.word;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.TooltipUtil;

final class ToolbarLongClickListener implements View.OnLongClickListener {

    final WordEditorFragment fragment;

    ToolbarLongClickListener( final WordEditorFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick( final View view ) {
        final int id = view.getId();
        boolean ok = false;

        if ( id == ViewIds.tts_next_button ) {
            TooltipUtil.show( fragment.getActivity(), fragment.ttsPanelView, view, StringIds.tts_next_tooltip );
            ok = true;
        }
        else if ( id == ViewIds.tts_prev_button ) {
            TooltipUtil.show( fragment.getActivity(), fragment.ttsPanelView, view, StringIds.tts_prev_tooltip );
            ok = true;
        }
        else if ( id == ViewIds.tts_play_button ) {
            if ( fragment.ttsPlaying == true )
                TooltipUtil.show( fragment.getActivity(), fragment.ttsPanelView, view, StringIds.tts_play_pause_tooltip_on );
            else
                TooltipUtil.show( fragment.getActivity(), fragment.ttsPanelView, view, StringIds.tts_play_pause_tooltip_off );
            ok = true;
        }

        // True only for the three handled ids, which marks the long press as consumed. Any other
        // view returns false, so default long-press handling can still run.
        return ok;
    }
}
