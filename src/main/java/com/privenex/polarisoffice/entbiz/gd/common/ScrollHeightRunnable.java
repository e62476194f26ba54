/*
 * Passes the wheel's height to its value view, then posts ScrollPostRunnable so that a pending
 * position is applied on a later pass, after the height update.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ScrollHeightRunnable implements Runnable
{

	final WheelScrollVertical wheel;

	ScrollHeightRunnable(WheelScrollVertical wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void run()
	{
		if ( this.wheel.valueView != null ) {
			this.wheel.valueView.setTotalHeight(this.wheel.getHeight());
			this.wheel.post(new ScrollPostRunnable(this));
		}
	}
	
}
