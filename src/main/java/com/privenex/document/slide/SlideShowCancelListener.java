package com.privenex.document.slide;

import android.content.DialogInterface;

final class SlideShowCancelListener
	implements DialogInterface.OnCancelListener
{
	final SlideShowActivity activity;
	
	SlideShowCancelListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		// Cancelling the dialog does not exit. It moves on through nextPage.
		activity.nextPage();
	}
}
