/*
 * Feeds every touch to the fragment's gesture detector and decides whether to consume it.
 */
package com.privenex.document.text.fragment;

import android.view.MotionEvent;
import android.view.View;

final class ViewTouchListener implements View.OnTouchListener {
    final TextEditorFragment fragment;

    ViewTouchListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A View's default toString begins with its class name, so a TextView always consumes the
        // touch; other views consume it only when the detector handles the event.
        if (v.toString().toLowerCase().contains("textview")) {
            this.fragment.gestureDetector.onTouchEvent(event);
            return true;
        } else if (this.fragment.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
