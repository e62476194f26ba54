/*
 * Long-click listener that shows a tooltip for the pressed text-to-speech button, anchored to that
 * button inside the fragment's TTS panel, with the text chosen from the button id.
 */
package com.privenex.document.hwp;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ButtonIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class TtsLongClickListener implements android.view.View.OnLongClickListener
{
    TtsLongClickListener(HwpEditorFragment editorFragment)
    {
        fragment = editorFragment;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        int id = view.getId();
        boolean result;

        if (id == ButtonIds.tts_prev)
        {
            TooltipUtil.show(fragment.getActivity(), fragment.ttsPanel, view, StringIds.ttsRewindTooltip);
            // Returning true consumes the long click, so no further long-press handling runs for
            // it.
            result = true;
        }
        else if (id == ButtonIds.tts_next)
        {
            TooltipUtil.show(fragment.getActivity(), fragment.ttsPanel, view, StringIds.ttsForwardTooltip);
            result = true;
        }
        else if (id == ButtonIds.tts_play)
        {
            // The play button's tooltip follows ttsPlaying, naming stop while speech is playing
            // and play otherwise, so it reflects the current state.
            if (fragment.ttsPlaying)
                TooltipUtil.show(fragment.getActivity(), fragment.ttsPanel, view, StringIds.ttsStopTooltip);
            else
                TooltipUtil.show(fragment.getActivity(), fragment.ttsPanel, view, StringIds.ttsPlayTooltip);
            result = true;
        }
        else
        {
            // Other ids return false, leaving the long click unconsumed so that other handlers can
            // act on it.
            result = false;
        }

        return result;
    }

    final HwpEditorFragment fragment;
}
