/*
 * Touch listener in which any touch cancels the auto-hide timer, and the timer is restarted only
 * in mode 7. Lifting the finger moves to the page the activity returns from getPageFromProgress.
 * It returns false, so the view still receives the touch.
 */
package com.privenex.document.pdf;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;

final class PresentationTouchPageListener implements View.OnTouchListener {
    PresentationTouchPageListener(PdfPresentationActivity activity) {
        this.activity = activity;
    }

	final PdfPresentationActivity activity;

	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.autoHideTimer.cancel();
		if(this.activity.currentMode == 7)
			this.activity.autoHideTimer.start();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            PageNavigator.getInstance().movePage(PageMove.SETPAGE, this.activity.getPageFromProgress());
            break;
        default:
            break;
        }
        return false;
    }
}
