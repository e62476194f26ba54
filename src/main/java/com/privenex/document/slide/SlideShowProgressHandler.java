/*
 * On any message, reads the engine's current page, refreshes the page indicator and moves the seek
 * bar. When lastPage is 0, page 1 maps to 0, the last page to 100, and any other page goes through
 * pageToProgress; with 10 pages, page 10 gives 100.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

final class SlideShowProgressHandler extends Handler
{
	final SlideShowActivity owner;
	
	SlideShowProgressHandler(SlideShowActivity activity)
	{
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		int pageNum = owner.engine.IGetConfig().nCurPage;
		owner.updatePageIndicator();
			
		if(owner.lastPage == 0)
		{
			if(pageNum == 1)
			{
				owner.pageSeekBar.setProgress(0);
			}
			else if(pageNum == owner.totalPages)
			{
				owner.pageSeekBar.setProgress(100);
			}
			else
			{
				owner.pageSeekBar
						.setProgress(owner.pageToProgress(pageNum));
			}
		}
		else
		{
			// Otherwise, a page equal to startPage, or a total of 0, gives progress 0 without
			// calling pageToProgress.
			if(pageNum == owner.startPage || owner.totalPages == 0)
			{
				owner.pageSeekBar.setProgress(0);
			}
			else
			{
				owner.pageSeekBar
						.setProgress(owner.pageToProgress(pageNum));
			}
		}
	}
}
