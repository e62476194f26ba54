package com.privenex.document.slide;

import com.privenex.util.DisplayUtil;

/**
 * Asks the engine for the document's first-page thumbnail in the thumbnail folder; the engine
 * reports it made through flushChanges, which reads the file back.
 */
final class PageThumbnailRunnable implements Runnable
{
	final SlideShowActivity activity;

	PageThumbnailRunnable(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void run()
	{
		if (!activity.isFinishing())
			activity.engine.IGetPageThumbnail(1, 1, DisplayUtil.dpToPx(activity, 212.f),
					DisplayUtil.dpToPx(activity, 212.f), activity.thumbnailDir);
	}
}
