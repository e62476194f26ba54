/*
 * Posted size fix for the outline wheel: copies the scroll container's current width to its wheel
 * view, but only when that wheel view exists.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class WheelOutlineUpdater implements Runnable
{

	final WheelButtonOutlineCustom wheel;

	WheelOutlineUpdater(WheelButtonOutlineCustom wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void run()
	{
		if (this.wheel.getScroll().getWheelView() != null) {
			this.wheel.getScroll().getWheelView().setWidth(this.wheel.getScroll().getWidth());
		}
	}
	
}
