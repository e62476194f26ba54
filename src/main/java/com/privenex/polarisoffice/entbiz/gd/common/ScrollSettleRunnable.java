/*
 * Posted check for the end of a scroll: if scrollY has not moved since lastScrollY was recorded,
 * the wheel reports the finished position and resets lastScrollY.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ScrollSettleRunnable implements Runnable
{

	final WheelScrollVertical wheel;

	ScrollSettleRunnable(WheelScrollVertical wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void run()
	{
		if ( this.wheel.lastScrollY == this.wheel.getScrollY() ) {
			WheelScrollVertical.onScrollFinished(this.wheel, this.wheel.lastScrollY);
			WheelScrollVertical.resetLastScrollY(this.wheel);
		}
	}
	
}
