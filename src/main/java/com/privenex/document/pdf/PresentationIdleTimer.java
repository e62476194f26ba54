/*
 * Three-second countdown that, when it finishes, cancels the activity's auto-hide timer and
 * switches the presentation to mode 1; the one-second ticks do nothing.
 */
package com.privenex.document.pdf;

import android.os.CountDownTimer;

final class PresentationIdleTimer extends CountDownTimer {
    PresentationIdleTimer(PdfPresentationActivity activity) {
        super(3000L, 1000L);

        this.activity = activity;
    }

    final PdfPresentationActivity activity;

	@Override
	public final void onFinish() {
		this.activity.autoHideTimer.cancel();
		this.activity.setMode(1);
	}

	@Override
	public final void onTick(long tick) { }
}
