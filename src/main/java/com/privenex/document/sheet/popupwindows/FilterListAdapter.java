/*
 * Feeds the filter popup's list with one checkable row per label. Each row's check state is read
 * from the controller's selected array at the same position. Each bound row gets the shared hover
 * listener and a fresh FilterItemClickListener for its position. That listener toggles selected,
 * keeps the "All" row in step with the others, and calls notifyDataSetChanged to redraw.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import android.widget.CheckedTextView;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Arrays;
import java.util.List;

final class FilterListAdapter extends BaseAdapter
{
	final SortFilterPopup controller;
	
	private List<String> items;
	
	public FilterListAdapter ( SortFilterPopup controller )
	{
		super();
		this.controller = controller;
		// Wraps the labels array present at construction. The row count is that array's length, so
		// selected must be at least as long.
		items = Arrays.asList( controller.labels );
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem( int position )
	{
		return items.get( position );
	}

	@Override
	public final long getItemId( int position )
	{
		return position;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		View view;
		
		// Reuses a recycled row when the list offers one. Otherwise it inflates a new row, passing
		// parent only for its layout parameters and not attaching it.
		if ( convertView == null )
		{
			LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
			view = inflater.inflate( LayoutIds.sheet_filter_list_item, parent, false );
		}
		else
		{
			view = convertView;
		}

		CheckedTextView textView = (CheckedTextView)view.findViewById( ViewIds.filter_item_text );
		
		textView.setCheckMarkDrawable( DrawableIds.filter_check_mark );
		textView.setText( items.get( position ) );
		textView.setChecked( controller.selected[position] );

		textView.setOnHoverListener( controller.hoverListener );
		textView.setOnClickListener( new FilterItemClickListener( this, position ) );

		return view;
	}
}
