/*
 * Dispatches slide show messages by msg.what to the activity: closing the engine, switching view
 * mode, showing the image or the GL surface, refreshing pen buttons, paging, exiting, and showing
 * the loading view.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.base.DebugLog;

final class SlideShowHandler
	extends Handler
{
	final SlideShowActivity	activity;
	
	SlideShowHandler(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// While the loading view is shown, every message is dropped rather than deferred, so a
		// code posted during that time is lost.
		if (activity.loadingShown)
			return;
		switch (msg.what)
		{
		default:
		case 9: // '\t'
			break;

		// IClose runs before IFinalize.
		case 10: // '\n'
			activity.engine.IClose();
			activity.engine.IFinalize();
			break;

		// The current mode is saved first, then written back silently after passing through mode 0,
		// so its side effects run again. The stored mode ends equal to cur.
		case 7: // '\007'
			int cur = activity.pageMode;
			activity.setPageMode(0, true);
			activity.setPageModeSilent(cur);
			break;

		case 3: // '\003'
			new StringBuilder("handleMessage MSG_NORMAL_VIEW_MODE m_bChangeScreenForSlideShow =")
				.append(activity.glSyncPending);
			DebugLog.debug();
			activity.setViewMode(false);
			break;

		case 4: // '\004'
			activity.setViewMode(true);
			break;

		case 1: // '\001'
			new StringBuilder("handleMessage MSG_SHOW_NORMAL_VIEW m_bChangeScreenForSlideShow =")
				.append(activity.glSyncPending);
			DebugLog.debug();
			activity.slideImage.setVisibility(View.VISIBLE);
			break;

		case 2: // '\002'
			activity.glSurface.setVisibility(View.VISIBLE);
			break;

		case 5: // '\005'
			activity.refreshPenButtons();
			break;

		case 6: // '\006'
			activity.nextPage();
			break;

		case 11: // '\013'
			activity.exitSlideShow();
			break;

		// saveEndedFlag is cleared after use, so repeated code 8 messages show the loading view
		// only once each time the flag is set.
		case 8: // '\b'
			if (activity.saveEndedFlag)
			{
				activity.showLoadingView();
				activity.saveEndedFlag = false;
			}
			break;
		}
	}
}
