/*
 * Runnable that shows the activity's message as a short toast, reading that field when it runs
 * rather than when it is built.
 */
package com.privenex.document.function.print;

import com.privenex.common.toast.ToastHelper;

final class ShowKeyboardRunnable implements Runnable
{

	final AddPrinterAccountActivity activity;

	ShowKeyboardRunnable(AddPrinterAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
			ToastHelper.instance.showShortText(activity, this.activity.message);
	}
}
