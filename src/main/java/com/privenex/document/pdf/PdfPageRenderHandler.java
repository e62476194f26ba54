/*
 * Drives page-thumbnail requests on the handler's thread. scheduleRender posts message 0 after a
 * delay, and handleMessage asks the engine for a thumbnail starting at the first visible page
 * (messages 0 and 2) or the first loaded page (message 1). While a request is outstanding,
 * thumbnailLoading drops further messages. A ResponseDelayer runs ResponseDelayRunnable after 5
 * seconds, which calls clearThumbnailLoading on the fragment's thumbnailHandler. If the fragment
 * cannot yet edit annotations, the same message is reposted every 100 ms.
 */
package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;
import com.privenex.util.DisplayUtil;

public  final class PdfPageRenderHandler extends Handler
{
    private ResponseDelayer delayer;
    private boolean suspended = false;
    private boolean restarting = false;
    private boolean thumbnailLoading = false;

    final PdfEditorFragment fragment;

    public  PdfPageRenderHandler(PdfEditorFragment fragment) {
        this.fragment = fragment;
        this.delayer = new ResponseDelayer(fragment, (byte) 0);
	}

    public final void clearSuspended() {
        this.suspended = false;
    }

    /**
     * Only one request is kept pending: every queued 0, 1 and 2 message is removed before the new
     * one is posted.
     */
    public final void scheduleRender(int delayMillis) {
        cancelPending();
        Message msg = obtainMessage();
        msg.what = 0;
        this.sendMessageDelayed(msg, delayMillis);
    }

    public final void clearThumbnailLoading() {
        thumbnailLoading = false;
    }

    public final void cancelDelay() {
        this.delayer.cancel();
    }

    public final void cancelPending() {
		removeMessages(2);
		removeMessages(0);
		removeMessages(1);
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.what != 1 && msg.what != 0 && msg.what != 2)
			return;
		if(this.fragment.isActivityFinishing())
			return;

		// A message that arrives while a thumbnail is loading is dropped, not queued.
		if( this.thumbnailLoading )
			return;

		if(!this.fragment.canEditAnnots()) {
			Message newMessage = obtainMessage();
			newMessage.what = msg.what;
            sendMessageDelayed(newMessage, 100L);
		} else {
			int nPage = 0;

			// 0 and 2 start from the first visible page, 1 from the first loaded one
			if(msg.what == 0 || msg.what == 2)
				nPage = this.fragment.getFirstVisibleThumbPage();

			if(msg.what == 1)
				nPage = this.fragment.getFirstLoadedThumbPage();

			// A page number of 0 requests nothing; the timeout is cancelled and both the suspended
			// and restarting flags are set.
			if(nPage == 0) {
				DebugLog.trace();
                this.delayer.cancel();
				suspended = true;
				restarting = true;
			} else if(nPage != 0) {
				thumbnailLoading = true;
				DebugLog.trace();
                // The timeout starts before the request is made, so the loading flag gets cleared
                // even if no response ever arrives.
                this.delayer.start();
				int nWidth = DisplayUtil.dpToPx(this.fragment.getActivity(), PdfEditorFragment.thumbnailSize);
				this.fragment.evInterface.IGetPageThumbnail(0, nPage, nWidth,
						DisplayUtil.dpToPx(this.fragment.getActivity(), PdfEditorFragment.thumbnailSize), null);
			}
		}
	}
}
