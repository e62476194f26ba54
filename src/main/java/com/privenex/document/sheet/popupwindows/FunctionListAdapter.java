/*
 * Shows the function names as list rows. Each row is inflated from one layout, and its text is set
 * to the string at that position. The items list is the one built by the popup, and getItem
 * returns null when that list is empty.
 */
package com.privenex.document.sheet.popupwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

final class FunctionListAdapter extends BaseAdapter
{
	final SheetFunctionButtonListPopupWindow	popup;
	private ArrayList					items               = new ArrayList();
	/**
	 * These hold the views of the row bound most recently. Each getView call overwrites them.
	 */
	RelativeLayout						itemLayout          = null;
	TextView							textView            = null;
	private LayoutInflater				inflater;
	
	public FunctionListAdapter ( final SheetFunctionButtonListPopupWindow popup, Context aContext, ArrayList aItems )
	{
		super();
		this.popup = popup;
		inflater = LayoutInflater.from( aContext );
		items = aItems;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem( int position )
	{
		int size = items.size();
		
		if ( size == 0 )
			return null;
		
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
		View view = convertView;
		if ( view == null )
		{
			// Inflating without a parent means the row root's layout attributes from the XML are
			// not applied. Recycled rows skip this step.
			view = inflater.inflate( LayoutIds.sheet_function_list_item, null );
		}
		
		itemLayout = (RelativeLayout) view.findViewById( ViewIds.function_item_layout );
		textView = (TextView) view.findViewById( ViewIds.function_item_text );
		
		// The cast holds because the items are copied from a string array resource.
		textView.setText( (String) getItem( position ) );
		return view;
	}
}
