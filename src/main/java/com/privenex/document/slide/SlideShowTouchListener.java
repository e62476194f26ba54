/*
 * Drives page seeking by touch: a press or drag shows a page preview and marks a pending jump, and
 * the lift or cancel that follows moves to that page unless the page is hidden.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.base.DebugLog;

final class SlideShowTouchListener
	implements View.OnTouchListener
{
	final SlideShowActivity activity;

	SlideShowTouchListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		boolean result = false;
		// Every touch cancels the idle timer and works out the target page from the seek progress,
		// checking whether that page is hidden.
		activity.idleTimer.cancel();
		int dataPage = activity.currentPageFromProgress();
		boolean hiddenData = activity.engine.IGetIsSlideHide(dataPage);
		switch (e.getAction())
		{
		// An up (1) or cancel (3) with a pending jump commits it and records history; without a
		// pending jump it falls through to the default path.
		case 1: // '\001'
		case 3: // '\003'
			DebugLog.debug();
			if (activity.pendingRecent)
			{
				activity.pendingRecent = false;
				if (!hiddenData)
					activity.moveToPage(dataPage);

				activity.pushPageHistory();
				break;
			}
			// fall through

		default:
			// Seeking runs only while both the previous and next buttons are enabled; otherwise
			// the touch is consumed and ignored.
			if (activity.prevButton.isEnabled() && activity.nextButton.isEnabled())
			{
				switch (e.getAction())
				{
				case 0: // '\0'
					DebugLog.debug();
					activity.pendingRecent = true;

					if(e.getX() >= 0 && e.getX() < activity.pageSeekBar.getWidth())
					{
					}

					activity.showSeekPreview(e);
					break;

				case 2: // '\002'
					DebugLog.debug();
					if(!hiddenData)
					{
						activity.trackSeekTouch(e);
						activity.showSeekPreview(e);
					}
					break;

				// Actions other than down and move, including an up with no pending jump, return
				// false without recording history.
				default:
					return result;
				}

				activity.pushPageHistory();
			}
			else
			{
				result = true;
			}
			break;
		}

		return result;
	}

}
