/*
 * Confirm-button listener for the print-unavailable dialog; its onClick does nothing, so the
 * button only closes the dialog.
 */
package com.privenex.document.function.print;

import android.content.DialogInterface;

final class PrintPromptListener implements DialogInterface.OnClickListener
{
	final PrintController owner;

	PrintPromptListener(PrintController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

	}
}
