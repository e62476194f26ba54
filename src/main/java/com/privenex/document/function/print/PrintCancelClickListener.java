/*
 * Cancel-button listener for the print progress dialog that closes the dialog, asks the engine to
 * cancel printing and restores the page view through refreshPageView.
 */
package com.privenex.document.function.print;

import android.content.DialogInterface;

import com.privenex.office.evengine.EvInterface;

final class PrintCancelClickListener implements DialogInterface.OnClickListener
{
	final PrintController owner;

	PrintCancelClickListener(PrintController owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.progressDialog.dismiss();
		EvInterface.getInterface().ICancel();
		owner.refreshPageView();
	}
}
