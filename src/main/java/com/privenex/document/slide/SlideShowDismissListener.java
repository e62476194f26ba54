/*
 * Dialog button handler that clears exitWithPenDelete before calling exitSlideShow, the
 * counterpart of SlideShowConfirmListener, whichever button index was clicked.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

final class SlideShowDismissListener implements DialogInterface.OnClickListener
{
	final SlideShowActivity activity;
	
	SlideShowDismissListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.exitWithPenDelete = false;
		activity.exitSlideShow();
	}
}
