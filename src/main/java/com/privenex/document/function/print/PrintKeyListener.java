/*
 * Key listener for the print progress dialog. The back key dismisses the dialog, cancels the
 * engine's print and refreshes the page view. It always returns false, so no key is consumed and
 * default handling still runs.
 */
package com.privenex.document.function.print;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.office.evengine.EvInterface;

final class PrintKeyListener implements DialogInterface.OnKeyListener
{
	final PrintController owner;

	PrintKeyListener(PrintController owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.progressDialog.dismiss();
			EvInterface.getInterface().ICancel();
			owner.refreshPageView();
		}

		return false;
	}
}
