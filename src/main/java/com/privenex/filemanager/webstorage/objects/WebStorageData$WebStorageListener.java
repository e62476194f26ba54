package com.privenex.filemanager.webstorage.objects;

/**
 * Used as a monitor: await blocks on it and signal wakes one waiter.
 */
public class WebStorageData$WebStorageListener extends Thread
{
	public WebStorageData$WebStorageListener(final WebStorageData owner)
	{
		super();
		this.owner = owner;
	}

	public final synchronized void await()
	throws InterruptedException
	{
		wait();
	}

	// stops the timeout watchdog and wakes the waiting request
	public final synchronized void signal()
	{
		this.owner.timeoutThread.running = false;
		notify();
	}

	final WebStorageData owner;
	// result code of the last request; 4000 means success
	public int	result = 4001;
}
