package com.privenex.document.slide;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The search key is swallowed while the open error shows; back closes the show.
 */
final class ErrorKeyListener implements DialogInterface.OnKeyListener
{
	final SlideShowActivity activity;

	ErrorKeyListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
			return true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			dialog.dismiss();
			activity.finish();
			return true;
		}
		return false;
	}
}
