/*
 * Holds the icon, title, description and background that DragNDropAdapter binds into each row, and
 * exposes them only through getters.
 */
package com.privenex.common.control.dragndroplist;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class DragNDropItem
{

	private Bitmap		icon;
	private String		title;
	private String		description;
	private Drawable	background;
	
	public final String getTitle()
	{
		return this.title;
	}

	public final Drawable getBackground()
	{
		return this.background;
	}

	public final Bitmap getIcon()
	{
		return this.icon;
	}

	public final String getDescription()
	{
		return this.description;
	}
}
