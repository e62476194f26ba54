/*
 * Called by UiSlidingDepthView at the start of each onLayout pass.
 */
package com.privenex.uxcontrol.customwidget;

public interface LayoutCompleteListener
{
	public void onLayoutComplete();
}
