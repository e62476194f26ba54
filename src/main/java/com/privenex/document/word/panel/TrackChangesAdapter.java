/*
 * Adapts a list of strings to rows of the list_dialog_item layout for TrackChangesDialog. Each
 * row's text view is kept in a TrackChangesViewHolder tag, so recycled rows only need their text
 * replaced.
 */
package com.privenex.document.word.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

final class TrackChangesAdapter extends BaseAdapter {
	
	final TrackChangesDialog dialog;
	private LayoutInflater mInflater;
	private List mItems = new ArrayList();

	/**
	 * Holds the caller's list itself, not a copy, as the data source.
	 */
	public TrackChangesAdapter(TrackChangesDialog dialog, Context context, List list ) {
		
		this.dialog = dialog;
		mInflater = LayoutInflater.from(context);
		mItems = list;

		for( int i = 0 ; i < list.size(); i++ )
			;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		
		// An empty list yields null; other out-of-range positions throw from List.get.
		if(mItems.size() == 0)
			return null;

		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(int position, View view, ViewGroup parent) {
        
		// Only new rows are inflated and tagged. A recycled view must carry the
		// TrackChangesViewHolder tag set here, and its text is overwritten for the new position.
		if(view == null) {
			
			view = mInflater.inflate(LayoutIds.list_dialog_item, null);

			TrackChangesViewHolder holder = new TrackChangesViewHolder(this.dialog);
			holder.textView = (TextView)view.findViewById(ViewIds.list_item_text);
			holder.textView.setText((String) getItem(position));
			
			view.setTag(holder);
			
		} else {
			
			TrackChangesViewHolder holder = (TrackChangesViewHolder) view.getTag();
			holder.textView.setText((String) getItem(position));
		}
    
		return view;
	}
}
