/*
 * ArrayAdapter over the popup's items list. The popup clears and refills that list, then calls
 * notifyDataSetChanged. Each row reuses the recycled view when one is passed, or is inflated from
 * the given layout with the owner's activity. Its function_item_text then shows the item's
 * description.
 */
package com.privenex.document.sheet.formulaassist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

/**
 * Rows show each item's description: the function as it is called, its name with its arguments
 * (function_descriptions).
 */
final class FunctionListAdapter extends ArrayAdapter
{
	private ArrayList items;
	private int itemLayoutId;
	
	final FunctionListPopup owner;

	public FunctionListAdapter( FunctionListPopup owner, Context context, int resourceId, ArrayList items )
	{
		super( context, resourceId, items );
		
		this.owner = owner;
		// This is the same list object the popup mutates, so its changes show up once the adapter
		// is notified.
		this.items = items;
		this.itemLayoutId = resourceId;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		View view = convertView;
		
		if( view == null )
			view = View.inflate( owner.activity, itemLayoutId, null );
			
		TextView tv = (TextView) view.findViewById(ViewIds.function_item_text);
		tv.setText(((FunctionItem)this.items.get(position)).getDescription());
		return view;	
	}
}
