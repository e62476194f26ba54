/*
 * Holds the frame and image views of one chart grid cell; ChartTypeAdapter stores it as the cell's
 * tag.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ViewHolder
{
	public ViewHolder( ChartTypeGridPanel panel )
	{
		this.panel = panel;
	}
	
	final ChartTypeGridPanel panel;
	
	FrameLayout frame;
	ImageView image;
}
