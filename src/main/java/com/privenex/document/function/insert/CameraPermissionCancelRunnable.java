/*
 * Cancel callback for the SDK-delegate camera permission request; running it does nothing.
 */
package com.privenex.document.function.insert;

final class CameraPermissionCancelRunnable implements Runnable
{
	final MediaInsertHandler handler;

	CameraPermissionCancelRunnable( MediaInsertHandler insertHandler )
	{
		handler = insertHandler;
	}

	@Override
	public final void run()
	{
	}
}
