/*
 * Value listener for a vertical wheel. A new value is cast to int, so 2.9 becomes 2, and set as
 * the position; the scroller's resulting position is then sent on.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.base.DebugLog;
import com.privenex.common.widget.ValueListener;

final class VerticalWheelListener implements ValueListener
{

	final WheelButtonVertical wheel;

	VerticalWheelListener(WheelButtonVertical wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	@Override
	public final void onValueChanged(float value) {
		DebugLog.trace();
		this.wheel.setPositionAndUpdate((int) value);
		this.wheel.sendPosition(this.wheel.scroller.getPosition());
	}
	
}
