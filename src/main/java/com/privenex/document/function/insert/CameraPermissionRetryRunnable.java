/*
 * Retry callback for the SDK-delegate camera permission request, which reruns startCapture on the
 * handler with the arguments first given to perform.
 */
package com.privenex.document.function.insert;

final class CameraPermissionRetryRunnable implements Runnable
{
	final MediaInsertHandler handler;
	private final Object[] args;

	CameraPermissionRetryRunnable( MediaInsertHandler insertHandler, Object[] captureArgs )
	{
		handler = insertHandler;
		args = captureArgs;
	}

	@Override
	public final void run()
	{
		handler.startCapture( args );
	}

}
