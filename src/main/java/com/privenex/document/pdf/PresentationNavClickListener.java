/*
 * Handles the next and previous buttons. It cancels the auto-hide countdown and restarts it only
 * in mode 7. It then steps the slide through SlideApi, passing 2 for next and 1 for previous.
 */
package com.privenex.document.pdf;

import android.view.View;

import com.privenex.engine.api.animation.SlideApi;

final class PresentationNavClickListener implements View.OnClickListener {
    PresentationNavClickListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

    @Override
	public final void onClick(View v) {
		activity.autoHideTimer.cancel();
		if(activity.currentMode == 7)
			activity.autoHideTimer.start();
		if(v == activity.nextButton) {
			SlideApi.getInstance().setSlideRange(2, 1, -1);
		} else
		if(v == activity.prevButton) {
			SlideApi.getInstance().setSlideRange(1, 1, -1);
		}
	}
}
