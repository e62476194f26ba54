/*
 * Handles a dialog button click by setting the activity's pen-delete flag, then asking the
 * activity to exit the slide show; which button is ignored.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

/**
 * Drops the pen marks and leaves the show.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final SlideShowActivity activity;

	ExitCancelListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Set before the exit call, so the flag is already in place while exitSlideShow runs.
		activity.exitWithPenDelete = true;
		activity.exitSlideShow();
	}
}
