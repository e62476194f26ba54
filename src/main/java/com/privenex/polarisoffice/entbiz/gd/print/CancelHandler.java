/*
 * Handles message 0 on the handler's thread by cancelling the engine export, clearing the
 * adapter's exporting flag and reporting cancellation to the shared write callback if one is set.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.os.Handler;
import android.os.Message;

import com.privenex.office.evengine.EvInterface;

final class CancelHandler extends Handler
{
	final BasePrintAdapter adapter;
	CancelHandler(BasePrintAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch(msg.what)
		{
			case 0:
				EvInterface.getInterface().ICancel();
				adapter.exporting = false;

				if(BasePrintAdapter.writeCallback != null)
					BasePrintAdapter.writeCallback.onWriteCancelled();
				break;

		}
	}
}
