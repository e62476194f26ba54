/*
 * Click handler for a wheel scroll view. A click does nothing unless the wheel has a keyListener,
 * which then receives onAction with no arguments.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

final class ScrollClickListener implements View.OnClickListener
{

	final WheelScrollVertical wheel;

	ScrollClickListener(WheelScrollVertical wheel)
	{
		super();
		this.wheel = wheel;
	}
	
	public final void onClick(View view) {
		// Reads the current position, then notifies the listener.
		if ( this.wheel.keyListener != null ) {
			ScrollActionListener listener = this.wheel.keyListener;
			this.wheel.valueView.getSelectedIndex();
			listener.onAction();
		}
	}
	
}
