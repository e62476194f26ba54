/*
 * Click listener for the text-to-speech play, previous and next buttons that forwards each click
 * to fragment helpers. Nothing happens while the fragment's ttsController is null.
 */
package com.privenex.document.hwp;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ButtonIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class TtsClickListener implements android.view.View.OnClickListener
{
    TtsClickListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment.ttsController != null)
        {
            // An id that matches none of the three buttons falls through every branch and is
            // ignored.
            int id = view.getId();

            if (id == ButtonIds.tts_play)
            {
                // Play acts as a toggle on ttsPlaying: while playing it calls stopTts, and
                // otherwise it calls resetTtsButton.
                if(fragment.ttsPlaying)
                    fragment.stopTts();
                else
                    fragment.resetTtsButton();
            }
            else if (id == ButtonIds.tts_prev)
            {
                // Rewind and forward both reset the toggle icon and run markTtsPlaying before their
                // own step.
                fragment.ttsToggleButton.setImageResource(DrawableIds.ttsToggleIcon);
                HwpEditorFragment.markTtsPlaying(fragment);
                HwpEditorFragment.ttsSkipBackward(fragment);
            }
            else if (id == ButtonIds.tts_next)
            {
                fragment.ttsToggleButton.setImageResource(DrawableIds.ttsToggleIcon);
                HwpEditorFragment.markTtsPlaying(fragment);
                HwpEditorFragment.ttsSkipForward(fragment);
            }
        }
    }

    final HwpEditorFragment fragment;
}
