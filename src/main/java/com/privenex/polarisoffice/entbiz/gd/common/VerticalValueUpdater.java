/*
 * Re-applies a vertical wheel's current value according to its data type. INTEGER rewrites the
 * position through setPositionAndUpdate; FLOAT and FLOAT2 rewrite the float value through
 * setValue; any other type does nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class VerticalValueUpdater implements Runnable
{

	final WheelButtonVertical wheel;

	VerticalValueUpdater(WheelButtonVertical wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void run() {
		switch (this.wheel.dataType) {
			case INTEGER: {
				int value = this.wheel.getPosition();
				this.wheel.setPositionAndUpdate(value);
				break;
			}
		
			case FLOAT:
			case FLOAT2: {
				float value = this.wheel.getValue();
				this.wheel.setValue(value); 
				break;
			}
		
			default:
		}
	}
	
}
