/*
 * Dialog button handler that ends the external-display slide show, deleting its pen data first and
 * then finishing the activity with a result.
 */
package com.privenex.document.slide.dualview;

import android.content.DialogInterface;

final class ConfirmStopListener implements DialogInterface.OnClickListener
{
	final SlideShowExternalDisplayActivity activity;
	
	ConfirmStopListener(SlideShowExternalDisplayActivity act)
	{
		super();
		activity = act;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.engineInterface.IDeletePenDataForSlideShow();
		activity.finishWithResult();
	}
}
