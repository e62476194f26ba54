package com.privenex.document.hwp;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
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
        // Every click is ignored until a TTS controller exists.
        if (fragment.ttsController != null)
        {
            int id = view.getId();

            if (id == ViewIds.ttsPlay)
            {
                // Play acts as a toggle: it stops while playing, otherwise resetTtsButton runs.
                if(fragment.ttsPlaying)
                    fragment.stopTts();
                else
                    fragment.resetTtsButton();
            }
            else if (id == ViewIds.ttsRewind)
            {
                // Rewind and forward both reset the toggle icon and run access$3600 before their
                // own step.
                fragment.ttsToggleButton.setImageResource(DrawableIds.ttsToggleIcon);
                HwpEditorFragment.access$3600(fragment);
                HwpEditorFragment.access$3700(fragment);
            }
            else if (id == ViewIds.ttsForward)
            {
                fragment.ttsToggleButton.setImageResource(DrawableIds.ttsToggleIcon);
                HwpEditorFragment.access$3600(fragment);
                HwpEditorFragment.access$3800(fragment);
            }
        }
    }

    final HwpEditorFragment fragment;
}
