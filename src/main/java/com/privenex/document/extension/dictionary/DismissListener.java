/*
 * Clears the panel's dialogOpen flag when the choice dialog closes, so the select button can open
 * another one.
 */
package com.privenex.document.extension.dictionary;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener
{
	final ExtraPanel panel;
	
	DismissListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final void onDismiss(DialogInterface dlg) 
	{
		panel.dialogOpen = false;
	}
}
