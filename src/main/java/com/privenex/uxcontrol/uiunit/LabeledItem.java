/*
 * Builds arrays of labeled items from Android string-array and typed-array resources, one item per
 * string with the drawable resource id at the same index. Each item carries a name and drawable id
 * plus display fields that start at fixed defaults. loadItems also maps a numeric file type to a
 * short kind label, which replaces the first string when the theme number is 1.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class LabeledItem
{
	public String name;

	public String description;

	boolean checked = false;

	public int resourceId;

	public boolean visible = true;

	int mode = 0;

	public int type = 0;

	/**
	 * Starts at -1, as do group and position; nothing in this class assigns them afterwards.
	 */
	public int index = -1;

	public int group = -1;

	public boolean hidden = false;

	int flags;

	public int position = -1;

	public Drawable icon = null;

	/**
	 * Delegates with resourceId 0, so the item has no drawable.
	 */
	public LabeledItem(String name)
	{
		this(name, 0);
	}

	public LabeledItem(String name, int resourceId)
	{
		this.name = name;
		this.description = null;
		this.resourceId = resourceId;
	}

	/**
	 * Returns null when nStringsID is 0; otherwise returns items in string order, each with the
	 * drawable id from the same index, or 0 when nDrawableIdsResId is 0.
	 */
	public static LabeledItem[] loadItems(Activity activity, int nStringsID, int nDrawableIdsResId, int nfileType, int nThemeNum)
	{
		String[] strings = null;

		TypedArray drawableIds = null;

		LabeledItem[] items = null;

		// Document kind label for the file type, used as the first entry in theme 1
		String ext;
		switch (nfileType)
		{
		// Several type numbers share one label, e.g. 4 and 44 both give "Word"; numbers not listed
		// give null and leave the strings untouched.
		case 4:
		case 24:
		case 37:
		case 38:
		case 44:
		case 45:
			ext = "Word";
			break;
		case 17:
			ext = "PDF";
			break;
		case 18:
		case 19:
		case 26:
		case 36:
		case 39:
		case 40:
		case 47:
			ext = "PPT";
			break;
		case 20:
		case 25:
		case 30:
		case 41:
		case 42:
		case 46:
			ext = "EXCEL";
			break;
		case 21:
			ext = "TEXT";
			break;
		case 23:
			ext = "ZIP";
			break;
		default:
			ext = null;
			break;
		}

		if(nStringsID != 0)
		{
			strings = activity.getResources().getStringArray(nStringsID);
			// Example: nfileType 17 with nThemeNum 1 turns the first label into "PDF"; any other
			// theme keeps the resource text.
			if(nThemeNum == 1 && ext != null)
				strings[0] = ext;
		}

		if (strings != null)
		{
			if (nDrawableIdsResId != 0)
			{
				drawableIds = activity.getResources().obtainTypedArray(nDrawableIdsResId);
			}

			ArrayList<LabeledItem> list = new ArrayList<LabeledItem>(strings.length);

			for (int i = 0; i < strings.length; i++)
			{
				int drawableId = 0;
				if (drawableIds != null)
				{
					// The fallback 0 is returned when the index has no resource, e.g. when the
					// typed array is shorter than the string array.
					drawableId = drawableIds.getResourceId(i, 0);
				}
				list.add(new LabeledItem(strings[i], drawableId));
			}
			if (drawableIds != null)
			{
				// Recycled only after every index has been read, since a TypedArray must not be
				// used after recycle.
				drawableIds.recycle();
			}
			items = list.toArray(new LabeledItem[list.size()]);
		}

		return items;
	}
}
