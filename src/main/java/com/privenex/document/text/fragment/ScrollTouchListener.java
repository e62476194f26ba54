/*
 * Passes touches to the gesture detector first; otherwise it hides the extension bar and, while
 * undo or redo is possible, turns off single-page mode for two seconds.
 */
package com.privenex.document.text.fragment;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

final class ScrollTouchListener implements View.OnTouchListener {
    final TextEditorFragment fragment;
    private final Timer resetTimer = new Timer(true);

    ScrollTouchListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (fragment.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (fragment.extensionBar != null && fragment.extensionBar.isShowing()) {
            fragment.extensionBar.hide();
        }
        if (fragment.overlayView.canUndoOrRedo()) {
            fragment.overlayView.setSinglePage(false);
            // Each such touch schedules a fresh reset 2000 ms later; earlier resets are not
            // cancelled.
            resetTimer.schedule(new ScrollResetTask(this), 2000L);
        }
        return false;
    }
}
