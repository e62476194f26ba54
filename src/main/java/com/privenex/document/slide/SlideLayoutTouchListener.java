/*
 * Touch listener that records in the activity's shared busy flag whether a touch ended inside the
 * view. SlideStatusTimerTask also reads and resets that flag.
 */
package com.privenex.document.slide;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class SlideLayoutTouchListener implements View.OnTouchListener {
    final SlideLayoutActivity activity;

    SlideLayoutTouchListener(SlideLayoutActivity slideHome) {
        activity = slideHome;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Down clears busy and enables the view, cancel or an up outside the view sets busy.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	activity.busy = false;
        	view.setEnabled(true);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
        	Rect rect = new Rect();
        	// The drawing rect is in the view's own coordinates, like getX and getY. For example,
        	// on an unscrolled 100x50 view, an up at (120, 10) falls outside and sets busy.
        	view.getDrawingRect(rect);
        	if(!rect.contains((int) event.getX(), (int) event.getY())) {
        		activity.busy = true;
        	}
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
        	activity.busy = true;
        }
        // Returns false, so the view's own handling of the event still runs.
        return false;
    }
}
