/*
 * Watchdog thread that counts whole seconds while running is true; once the count passes the
 * limit, it stores 4004 in the owner's listener result, signals it, and stops. If running is
 * cleared from outside, the loop ends after the current one-second sleep without signalling.
 */
package com.privenex.filemanager.webstorage.objects;

final class TimeoutThread extends Thread
{
	public TimeoutThread(final WebStorageData owner, int timeoutSeconds)
	{
		super();
		this.owner = owner;
		this.timeoutSeconds = timeoutSeconds;
		this.running = true;
	}

	public final void run()
	{
		while (this.running)
		{
			// The check is strict, so a limit of 30 fires only after 31 sleeps, about 31 seconds.
			if (this.elapsedSeconds > this.timeoutSeconds)
			{
				// report a timeout to the waiting request
				this.owner.listener.result = 4004;
				this.owner.listener.signal();
				this.elapsedSeconds = 0;
				break;		
			}

			try
			{
				sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			this.elapsedSeconds++;
		}

		this.running = false;
	}

	final WebStorageData owner;
	int	elapsedSeconds = 0;
	int	timeoutSeconds = 0;
	boolean	running = false;
}
