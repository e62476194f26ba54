/*
 * An ArrayAdapter that keeps the layout resource it was built with and a link to the grid or list
 * unit that uses it. Each constructor sets only one of the two links and leaves the other null.
 */
package com.privenex.uxcontrol.uiunit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class UiCustomAdapter extends ArrayAdapter{
	protected int layoutResId;
	public UiUnit_ListControl listControl;
	public UiUnit_GridControl gridControl;
	
	public UiCustomAdapter(Context context, int resId, List items, UiUnit_GridControl gridControl) {
		super(context, resId, items);
		this.layoutResId = resId;
		this.gridControl = gridControl;
	}
	public UiCustomAdapter(Context context, int resId, List items, UiUnit_ListControl listControl) {
		super(context, resId, items);
		this.layoutResId = resId;
		this.listControl = listControl;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Inflates only when no recycled view is given, using parent for layout params without
		// adding the row to it; the item at position is not bound, so the row shows only what the
		// layout holds.
		if(view == null) {
			view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, parent, false);
		 }
		
		return view;
	}
	

}
