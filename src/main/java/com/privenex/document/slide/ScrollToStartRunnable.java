package com.privenex.document.slide;

import android.view.View;

/**
 * Runnable that scrolls the master scroll view up by one page.
 *
 */
final class ScrollToStartRunnable implements Runnable {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new runnable
     *
     * @param fragment the parent fragment
     */
    ScrollToStartRunnable(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // pageScroll with FOCUS_UP moves up one visible page, not necessarily to the very top.
        fragment.masterScroll.pageScroll(View.FOCUS_UP);
    }
}
