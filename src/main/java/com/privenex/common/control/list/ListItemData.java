package com.privenex.common.control.list;

import android.graphics.drawable.Drawable;

/**
 * Plain mutable holder for one ListItemView row: icon, title, title and edit widths, and the
 * checked state of a checkable row. A width of zero or less means none.
 */
public final class ListItemData
{
	public Drawable icon;
	public String title;
	public int titleWidth;
	public int editWidth;
	public boolean checkable;
	public boolean checked;

	public final Drawable getIcon()
	{
		return icon;
	}

	public final String getTitle()
	{
		return title;
	}

	public final int getTitleWidth()
	{
		return titleWidth;
	}

	public final int getEditWidth()
	{
		return editWidth;
	}

	public final boolean isCheckable()
	{
		return checkable;
	}

	public final boolean isChecked()
	{
		return checked;
	}
}
