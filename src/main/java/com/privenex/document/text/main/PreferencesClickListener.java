/*
 * Dialog button handler that dismisses the activity's dialog field, which may not be the dialog
 * passed in, whichever button was pressed.
 */
package com.privenex.document.text.main;

import android.content.DialogInterface;

final class PreferencesClickListener
	implements android.content.DialogInterface.OnClickListener
{
	final PreferencesActivity editor;

	PreferencesClickListener(PreferencesActivity activity)
	{
		super();
		editor = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		editor.dialog.dismiss();
	}
}
