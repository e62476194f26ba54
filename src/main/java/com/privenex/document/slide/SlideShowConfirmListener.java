/*
 * Dialog button handler that sets exitWithPenDelete to true before calling exitSlideShow, so the
 * exit reads a choice that is already stored.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class SlideShowConfirmListener implements DialogInterface.OnClickListener
{
	final SlideShowActivity activity;
	
	SlideShowConfirmListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.exitWithPenDelete = true;
		activity.exitSlideShow();
	}
}
