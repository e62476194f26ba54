package com.privenex.document.slide;

import android.view.View;

/**
 * Task that scrolls the master scroll view up by one page.
 *
 */
final class ScrollToStartTask implements Runnable {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new task
     *
     * @param fragment the parent fragment
     */
    ScrollToStartTask(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Behaves like ScrollToStartRunnable: each run moves up one page, not straight to the top.
        fragment.masterScroll.pageScroll(View.FOCUS_UP);
    }
}
