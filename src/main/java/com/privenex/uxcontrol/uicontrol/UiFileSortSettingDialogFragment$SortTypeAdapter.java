package com.privenex.uxcontrol.uicontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Reads sortOptions and selectedSort straight from the fragment, so changes show only after
 * notifyDataSetChanged.
 */
public class UiFileSortSettingDialogFragment$SortTypeAdapter extends BaseAdapter
{
	final UiFileSortSettingDialogFragment fragment;
	
	public UiFileSortSettingDialogFragment$SortTypeAdapter( UiFileSortSettingDialogFragment fragment )
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public int getCount()
	{
		return fragment.sortOptions.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return fragment.sortOptions.get( position );
	}
	
	@Override
	public long getItemId(int arg0)
	{
		// Every row has id 0; no stable ids are offered.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are recycled, so visibility is set on both branches below.
		if(convertView == null)
			convertView = LayoutInflater.from(fragment.hostActivity).inflate(LayoutIds.sortTypeListItem, parent, false);
			
		TextView 	sortNameText 	= (TextView) convertView.findViewById(ViewIds.sortTypeName);
		ImageView 	sortOrderIcon 	= (ImageView) convertView.findViewById(ViewIds.sortOrderIcon);
		
		SortOption2 sortOption = (SortOption2)fragment.sortOptions.get(position); 
		sortNameText.setText(sortOption.sortNameRes);
		
		// Only the row of the selected type shows an icon, ascending or descending.
		if( fragment.selectedSort.sortType == sortOption.sortType)
		{
			if( fragment.selectedSort.ascending)
				sortOrderIcon.setImageResource(DrawableIds.sortAscending);
			else
				sortOrderIcon.setImageResource(DrawableIds.sortDescending);
			
			sortOrderIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			sortOrderIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
