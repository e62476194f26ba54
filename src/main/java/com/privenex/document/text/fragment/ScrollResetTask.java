/*
 * Timer task that runs on the Timer's thread, so it posts a ScrollResetRunnable to the fragment's
 * handler instead of touching the view directly.
 */
package com.privenex.document.text.fragment;

import java.util.TimerTask;

final class ScrollResetTask extends TimerTask {
    final ScrollTouchListener owner;

    ScrollResetTask(ScrollTouchListener ownerRef) {
        owner = ownerRef;
    }

    @Override
    public final void run() {
        owner.fragment.handler.post(new ScrollResetRunnable(this));
    }
}
