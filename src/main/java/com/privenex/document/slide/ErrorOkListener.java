package com.privenex.document.slide;

import android.content.DialogInterface;

/**
 * The document could not be opened: the show closes.
 */
final class ErrorOkListener implements DialogInterface.OnClickListener
{
	final SlideShowActivity activity;

	ErrorOkListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
