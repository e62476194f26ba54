/*
 * Supplies one fixed-size image cell for each bitmap in the given list, and reuses recycled
 * ImageViews by swapping only their bitmap.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.base.DebugLog;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Raw list; each entry is cast to Bitmap in getView, so an entry of any other type throws
	 * ClassCastException there.
	 */
	private ArrayList bitmaps;

	public ThumbnailAdapter(Context context, ArrayList bitmaps)
	{
		this.context = context;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount()
	{
		return bitmaps.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the bitmap.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView thumbnail;
		
		int THUMBNAIL_WIDTH = 147;
		int THUMBNAIL_HEIGHT = 207;
		
		// Only new views get the 147 by 207 pixel size, centre crop and 7px/8px padding. A
		// recycled view keeps those settings and just receives the new bitmap.
		if (convertView == null)
		{
			thumbnail = new ImageView(context);
			thumbnail.setLayoutParams(new AbsListView.LayoutParams(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT));
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumbnail.setPadding(7,8,7,8);
		}
		else
		{
			thumbnail = (ImageView)convertView;
		}
		
		DebugLog.trace();
		thumbnail.setImageBitmap((Bitmap)bitmaps.get(position));
		
        return thumbnail;
	}
}
