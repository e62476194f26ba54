package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that resets the slides whenever a message arrives.
 */
final class RefreshHandler extends Handler {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new refresh handler.
     *
     * @param fragment the parent fragment
     */
    RefreshHandler(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message triggers a full slide reset, whatever its what code or payload.
        fragment.resetSlides();
    }
}
