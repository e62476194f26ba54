/*
 * Countdown of 20 seconds with 1-second ticks that does nothing on each tick and, once finished,
 * makes the scroll thumb visible if the fragment has one; start() must be called for it to run.
 */
package com.privenex.document.text.fragment;

import android.os.CountDownTimer;
import android.view.View;

final class ToolbarCountdownTimer extends CountDownTimer {
    final TextEditorFragment fragment;

    ToolbarCountdownTimer(TextEditorFragment fragRef) {
        super(20000L, 1000L);
        fragment = fragRef;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (fragment.scrollThumb != null) {
            fragment.scrollThumb.setVisibility(View.VISIBLE);
        }
    }
}
