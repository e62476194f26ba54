/*
 * Walks the slide entries one at a time, asking the engine for master page info and, for layout
 * entries, layout page info at the thumbnail size. currentPage is the cursor, and busy blocks
 * further requests until clearBusy is called. resetPage rewinds the walk, and scheduleRender
 * restarts it after a delay.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;

/**
 * Handler that requests master and layout page information from the
 * engine one page at a time.
 *
 * <p>Retries later while the slides cannot be redrawn yet and ignores
 * messages while a request is in progress.
 */
public final class SlideObjectHandler extends Handler {

    private static final int MSG_APPLY_LAYOUT = 0;

    private static final int MSG_APPLY_IMAGE = 2;

    private static final int MSG_APPLY_TEMPLATE = 1;

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    private boolean endReached = false;

    private boolean restartPending = false;

    private boolean busy = false;

    private int currentPage = 0;

    /**
     * Constructs a new handler
     *
     * @param fragment the parent fragment
     */
    public SlideObjectHandler(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    //==============================================================================
    // UTILS
    //==============================================================================
    public final void clearBusy() {
        busy = false;

    }

    public final void scheduleRender(int delay) {
        cancelPending();
        Message msg = obtainMessage();
        msg.what = 0;
        sendMessageDelayed(msg, delay);
    }

    public final void resetPage() {
        currentPage = 0;

    }

    /**
     * Removes all three message codes this handler reacts to, so a message posted next by
     * scheduleRender does not run alongside older queued ones.
     */
    public final void cancelPending() {
        DebugLog.trace();
        removeMessages(2);
        removeMessages(0);
        removeMessages(1);
    }

    @Override
    public final void handleMessage(Message msg) {
        if ((msg.what == MSG_APPLY_LAYOUT || msg.what == MSG_APPLY_IMAGE || msg.what == MSG_APPLY_TEMPLATE) && !fragment.isFinishing()) {
            // While a request is outstanding, messages are dropped rather than queued.
            if (busy)
                return;
            // When the slides cannot be redrawn yet, the same code is reposted after 100 ms, so
            // the walk retries until redrawing is allowed or the fragment finishes.
            if (!fragment.shouldRedrawSlides()) {
                Message newMsg = obtainMessage();
                newMsg.what = msg.what;
                sendMessageDelayed(newMsg, 100);
            } else if (currentPage >= fragment.getSlideEntryCount()) {
                endReached = true;
                restartPending = true;
            } else
            {
                busy = true;
                new StringBuilder("ISlideObjStartEx() Call, page num:").append(currentPage);
                DebugLog.trace();
                new StringBuilder("ISlideObjStartEx() Call, Modified = ").append(fragment.evInterface.IPageModified_Editor(currentPage));
                DebugLog.trace();
                if (!fragment.isLayoutEntry(currentPage)) {
                    fragment.evInterface.IGetPPTMasterPageInfo(fragment.getMasterIndex(currentPage), fragment.thumbWidth,
                            fragment.thumbHeight);
                } else {
                    // For a layout entry, a master-info result of 0 stops here: currentPage is not
                    // advanced and busy stays set.
                    if (fragment.evInterface.IGetPPTMasterPageInfo(fragment.getMasterIndex(currentPage), fragment.thumbWidth,
                            fragment.thumbHeight) == 0)
                    {
                        return;
                    }
                    fragment.evInterface.IGetPPTLayoutPageInfo(fragment.getMasterIndex(currentPage),
                            fragment.getLayoutIndex(currentPage), fragment.thumbWidth, fragment.thumbHeight);
                }
                // Each request sent moves the cursor to the next entry.
                currentPage++;
            }
        }
    }
}
