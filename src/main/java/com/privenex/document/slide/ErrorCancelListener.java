package com.privenex.document.slide;

import android.content.DialogInterface;

/**
 * Cancelling the open error closes the show like its button does.
 */
final class ErrorCancelListener implements DialogInterface.OnCancelListener
{
	final SlideShowActivity activity;

	ErrorCancelListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
