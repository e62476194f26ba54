/*
 * Turns the framework's cancel signal into message 0 for the adapter's CancelHandler, but only
 * while an engine export is running and the shared signal reports cancelled.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.os.CancellationSignal;

final class CancelListener implements CancellationSignal.OnCancelListener
{
	final BasePrintAdapter adapter;
	CancelListener(BasePrintAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onCancel() {
		if(adapter.exporting && BasePrintAdapter.cancelSignal.isCanceled())
		{
			adapter.handler.sendEmptyMessage(0);
		}
	}
}
