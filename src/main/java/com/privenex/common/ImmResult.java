/*
 * ResultReceiver that stores the last result code sent by the input method manager; Utils presets
 * and reads it around soft keyboard requests.
 */
package com.privenex.common;

import android.os.Bundle;
import android.os.ResultReceiver;

class ImmResult extends ResultReceiver
{

	public ImmResult()
	{
		super(null);
	}
	
	/**
	 * Stays -1 until a result arrives or Utils presets it; volatile because with no Handler
	 * results may be delivered on another thread.
	 */
	private volatile int resultCode = -1;
	
	public final int getResultCode() {
		return resultCode;
	}

	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData)
	{
		this.resultCode = resultCode;
		super.onReceiveResult(resultCode, resultData);
	}
}
