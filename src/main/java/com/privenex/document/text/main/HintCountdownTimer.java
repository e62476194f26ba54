package com.privenex.document.text.main;

import android.os.CountDownTimer;

final class HintCountdownTimer extends CountDownTimer
{
    final TextEditorActivity activity;

    HintCountdownTimer(TextEditorActivity texteditoractivity)
    {
        // Runs 20 s with 1 s ticks; the ticks do nothing, and only the finish matters.
        super(20000L, 1000L);
        activity = texteditoractivity;
    }

    public final void onFinish()
    {
        // Visibility 0 is View.VISIBLE, so the hint appears after 20 s.
        if(activity.scrollThumbLayout != null)
            activity.scrollThumbLayout.setVisibility(0);
    }

    public final void onTick(long l)
    {
    }
}
