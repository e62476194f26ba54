/*
 * Posted size fix: sets the column wheel view's width to its scroll container's current width, but
 * only when that wheel view exists.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class WheelColumnUpdater implements Runnable
{

	final WheelButtonColumnCustom wheel;

	WheelColumnUpdater(WheelButtonColumnCustom wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void run()
	{
		if (wheel.getScroll().getWheelView() != null) {
			wheel.getScroll().getWheelView().setWidth(wheel.getScroll().getWidth());
		}
	}
	
}
