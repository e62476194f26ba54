/*
 * Countdown of 20 seconds with 1 second ticks that makes the activity's scroll thumb layout
 * visible when it finishes, if that layout exists; ticks do nothing.
 */
package com.privenex.document.text.main;

import android.os.CountDownTimer;
import android.view.View;

final class HintCountdownTimer extends CountDownTimer
{
    final TextEditorActivity activity;

    HintCountdownTimer(TextEditorActivity editorActivity)
    {
        super(20000L, 1000L);
        activity = editorActivity;
    }

    public final void onFinish()
    {
        // The hint appears after 20 s.
        if(activity.scrollThumbLayout != null)
            activity.scrollThumbLayout.setVisibility(View.VISIBLE);
    }

    public final void onTick(long millisUntilFinished)
    {
    }
}
