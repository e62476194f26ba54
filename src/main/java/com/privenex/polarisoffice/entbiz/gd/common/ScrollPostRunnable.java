/*
 * Second posted step after the height update: moves the wheel to its pendingPosition, where -1
 * means no position is waiting.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ScrollPostRunnable implements Runnable
{

	final ScrollHeightRunnable parent;
	
	ScrollPostRunnable(ScrollHeightRunnable parent)
	{
		super();
		this.parent = parent;
	}
	
	public final void run()
	{
		if ( this.parent.wheel.pendingPosition != -1 ) {
			this.parent.wheel.setPosition(this.parent.wheel.pendingPosition);
		}
	}
	
}
