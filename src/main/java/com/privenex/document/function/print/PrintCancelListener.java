/*
 * Handles cancellation of the print progress dialog by dismissing it, cancelling the engine's
 * print and refreshing the page view, as the cancel button does.
 */
package com.privenex.document.function.print;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

final class PrintCancelListener implements DialogInterface.OnCancelListener
{
	final PrintController owner;

	PrintCancelListener(PrintController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		owner.progressDialog.dismiss();
		EvInterface.getInterface().ICancel();
		owner.refreshPageView();
	}
}
