/*
 * Turns every message, whatever its contents, into a close request on the owning save function's
 * fragment.
 */
package com.privenex.document.function.save;

import android.os.Handler;
import android.os.Message;

final class SaveHandler extends Handler
{
    final SaveBaseFunction owner;

	SaveHandler(SaveBaseFunction owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message)
	{
		owner.fragment.onCloseRequested();
	}
}
