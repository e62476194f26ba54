/*
 * Posted by FlingTask; each run scrolls the wheel to the task's latest currentY, keeping x at 0.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class FlingScrollRunnable implements Runnable
{

	final FlingTask task;

	FlingScrollRunnable(FlingTask task)
	{
		super();
		this.task = task;
	}
	
	public final void run() {
		this.task.wheel.scrollTo(0, this.task.currentY);
	}
	
}
