package com.privenex.document.slide;

import android.content.DialogInterface;

/**
 * Keeps the pen marks: the show file is saved with them and closes once the save ends.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final SlideShowActivity activity;

	ExitConfirmListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.closeOnReturn = true;
		activity.saveAs();
	}
}
