/*
 * Shows a wheel over a caller-supplied list of integer values. Its bounds come from the list's
 * first and last entries, and it selects the entry equal to the current value cut down to an int.
 * setupList builds the scroll and its listeners; updateList later swaps in a new list.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;

import com.privenex.common.widget.InputType;
import com.privenex.common.widget.WheelButton;

import java.util.ArrayList;

public class WheelButtonOutlineCustom extends WheelButton
{
	public WheelButtonOutlineCustom(Context context)
	{ super(context); }
	public WheelButtonOutlineCustom(Context context, AttributeSet attrs)
	{ super(context, attrs); }
	
	public final void updateList(ArrayList<Integer> newList, float current)
	{
		// The list must not be empty; get(0) throws otherwise.
		minValue = newList.get(0);
		maxValue = newList.get(newList.size() - 1);
		// The cast truncates, so 12.7 selects 12. A value missing from the list leaves
		// selectedIndex at -1.
		int currentInt = (int)current;
		selectedIndex = newList.indexOf(currentInt);
		selectedPos = selectedIndex;
		scroll.getWheelView().setValues(newList);
		// The wheel is laid out and redrawn again so that it reflects the new values.
		scroll.getWheelView().requestLayout();
		scroll.getWheelView().invalidate();
		needsUpdate = false;
		scroll.getWheelView().setSelectedIndex(selectedIndex);
		// Unlike setupList, this updates the buttons with the truncated int value.
		updateButtonsInt(minValue, maxValue, currentInt);
		scroll.selectPosition(selectedIndex);
		post(new WheelOutlineUpdater(this));
	}
	
	public final void setupList(ArrayList<Integer> values, float current, int titleRes)
	{
		final int left = leftMargin;
		final int top = topMargin;
		final int align = alignment;
		
		valueType = InputType.FLOAT2;
		
		if (titleRes != -1)
		{
			titleValue = titleRes;
			setTitle(titleValue, 0);
		}
		
		int currentInt = (int)current;
		minValue = values.get(0);
		maxValue = values.get(values.size() - 1);
		selectedIndex = values.indexOf(currentInt);
		selectedPos = selectedIndex;
		
		scroll.setup(values, valueType, left, top, align, styleId);
		scroll.setScrollListener(this);
		scroll.setSelectionListener(this);
		needsUpdate = false;
		scroll.getWheelView().setSelectedIndex(selectedIndex);
		scroll.selectPosition(selectedIndex);
		updateButtonsFloat(minValue, maxValue, current);
	}
}
