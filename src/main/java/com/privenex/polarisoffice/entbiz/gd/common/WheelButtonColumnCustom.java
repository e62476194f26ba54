/*
 * Builds a wheel of decimal values from a minimum, maximum and step, working in hundredths as
 * integers. The current value becomes its own stop when it falls between two regular stops.
 * setupWheel stores the scaled bounds and step and sets up the scroll. setCurrentValue and
 * setRange rebuild the stop list from those stored values, so setupWheel must run first.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;

import com.privenex.common.widget.InputType;
import com.privenex.common.widget.WheelButton;

import java.util.ArrayList;

public class WheelButtonColumnCustom extends WheelButton
{
	/**
	 * Step in hundredths. A zero step makes buildStops loop forever whenever its first regular
	 * stop is within the maximum.
	 */
	private int step2;
	
	public WheelButtonColumnCustom(Context context)
	{
		super(context);
	}
	
	public WheelButtonColumnCustom(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Example: min 30, max 200, step 50 and current 75 give floor 0 and a first regular stop of
	 * 50, so the result is [30, 50, 75, 100, 150, 200]; 75 goes in between 50 and 100, and 200 is
	 * not added twice. A current value equal to a stop, or below the minimum, is not inserted.
	 */
	private static ArrayList<Integer> buildStops(int minScaled, int maxScaled, int stepScaled, int currentScaled)
	{
		ArrayList<Integer> stops = new ArrayList<Integer>();
		// Always start with the minimum itself.
		stops.add(minScaled);
		// First regular stop is the next multiple of 50 above the minimum.
		int floorScaled = (minScaled / 50) * 50;
		int nextHalf = floorScaled + 50;
		int previous = minScaled;
		for (int k = 0; ; k++)
		{
			int tScaled = nextHalf + k * stepScaled;
			// Insert the current value where it falls between two stops.
			if (previous < currentScaled && tScaled > currentScaled)
				stops.add(currentScaled);
			if (tScaled > maxScaled)
			{
				if (!stops.contains(maxScaled))
					stops.add(maxScaled);
				return stops;
			}
			stops.add(tScaled);
			previous = tScaled;
		}
	}
	
	private void applyValue(float current)
	{
		// Math.round removes float error from the times-100 product, so the value matches its stop
		// exactly.
		int currentScaled = Math.round(current * 100);
		ArrayList<Integer> stops = buildStops(minValue, maxValue, step2, currentScaled);
		// Rebuilds the stops from the stored minValue, maxValue and step2 and selects the entry
		// that equals the current value.
		selectedIndex = stops.indexOf(currentScaled);
		scroll.getWheelView().setValues(stops);
		needsUpdate = false;
		scroll.getWheelView().setSelectedIndex(selectedIndex);
		scroll.selectPosition(selectedIndex);
		post(new WheelColumnUpdater(this));
	}
	
	public final void setupWheel(float min, float max, float step, float current, int titleRes)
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
		
		// Bounds are kept in hundredths, so 0.3 becomes 30, the same scale as the stops.
		minValue = Math.round(min * 100);
		maxValue = Math.round(max * 100);
		int currentScaled = Math.round(current * 100);
		step2 = Math.round(step * 100);
		ArrayList<Integer> stops = buildStops(minValue, maxValue, step2, currentScaled);
		selectedIndex = stops.indexOf(currentScaled);
		selectedPos = selectedIndex;
		
		scroll.setup(stops, valueType, left, top, align, styleId);
		scroll.setScrollListener(this);
		scroll.setSelectionListener(this);
		needsUpdate = false;
		scroll.getWheelView().setSelectedIndex(selectedIndex);
		scroll.selectPosition(selectedIndex);
	}
	
	public final void setCurrentValue(float current)
	{
		int min = minValue;
		int max = maxValue;
		applyValue(current);
	}
	
	public final void setRange(float newMin, float newMax, float newCurrent)
	{
		minValue = Math.round(newMin * 100);
		maxValue = Math.round(newMax * 100);
		int min = minValue;
		int max = maxValue;
		applyValue(newCurrent);
	}
}
