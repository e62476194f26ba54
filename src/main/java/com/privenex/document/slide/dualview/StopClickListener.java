/*
 * Dialog button handler that finishes the external-display slide show with a result; unlike
 * ConfirmStopListener, it keeps the slide-show pen data.
 */
package com.privenex.document.slide.dualview;

import android.content.DialogInterface;

final class StopClickListener implements DialogInterface.OnClickListener
{
	final SlideShowExternalDisplayActivity activity;
	
	StopClickListener(SlideShowExternalDisplayActivity act)
	{
		super();
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finishWithResult();
	}
}
