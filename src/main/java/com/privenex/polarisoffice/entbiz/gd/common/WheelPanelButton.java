/*
 * Sets the step of the inherited WheelButton click handling for the panel wheel button, then hands
 * the click to it.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.common.widget.WheelButton;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class WheelPanelButton extends WheelButton
{
	public WheelPanelButton(Context context) {
		super(context);
	}
	
	public WheelPanelButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	public void onClick(View v) {
		
		if (getId() == ViewIds.panel_wheel_button )
		{
			// Only the widget with id panel_wheel_button changes its step: at index 0 with the
			// increase button, or index 100 with the decrease button, the step is a tenth of the
			// range, otherwise it is step.
			if( (scroll.getWheelView().getSelectedIndex() == 0 && v.getId() == ViewIds.wheel_increase_button) ||
				(scroll.getWheelView().getSelectedIndex() == 100 && v.getId() == ViewIds.wheel_decrease_button) )
			{
				// The int cast truncates; e.g. min 0 and max 200 give 20, while a range of 15
				// gives 1.
				stepSize = (int) ((maxValue - minValue) *0.10);
			}
			else
			{
				stepSize = step; 
			}
		}
		
		super.onClick(v);		
	}
	
}
