/*
 * Supplies an array of drawables to a grid, one checkable image cell per entry. Each cell's
 * background depends on whether it sits in the first, last or a middle column. Subclasses must set
 * activity, drawables and columns before use.
 */
package com.privenex.uxcontrol.customwidget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class RadioGridImageArrayAdaptor extends BaseAdapter {

	protected Activity	activity;

	protected Drawable[] drawables;

	protected int columns;

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		return drawables[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView image = null;
		CheckableLinearLayout layout = (CheckableLinearLayout) view;

		// Recycled cells are reused. New ones are inflated without being attached to the parent,
		// as adapters require.
		if ( layout == null ) {
			layout = (CheckableLinearLayout) LayoutInflater.from(activity).inflate(LayoutIds.radioGridImageItem, parent, false);
		}

		image = (ImageView) layout.findViewById(ViewIds.radioGridImage);
		image.setImageDrawable(drawables[position]);
		// Example with columns 3: positions 0 and 3 get the left background, 2 and 5 the right,
		// and 1 and 4 the center. With columns 1 every cell gets the left one, and columns 0
		// throws ArithmeticException.
		if ( position % columns == 0 )
			image.setBackgroundResource(DrawableIds.radioGridItemBgLeft);
		else if( position % columns == (columns-1))
		{
			image.setBackgroundResource(DrawableIds.radioGridItemBgRight);
		}
		else
			image.setBackgroundResource(DrawableIds.radioGridItemBgCenter);
		
		return layout;
	}

}
