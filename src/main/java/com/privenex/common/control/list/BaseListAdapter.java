/*
 * Adapts a list of ListItemData to ListItemView rows, with two view types chosen by whether an
 * item is checkable. A new row is built from the item itself. A recycled row gets only the item's
 * non-null icon and title, a positive title width and, for checkable items, the checked state.
 */
package com.privenex.common.control.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseListAdapter extends BaseAdapter 
{
	private int titleWidth;
	private List items;
	private Context context;
	
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Type 1 is checkable and 0 plain; ListView only recycles rows within a type, so a
		// checkable row is given a view that has its radio button.
		return ((ListItemData)items.get(position)).isCheckable() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ListItemView lv;
		
		if (convertView == null) 
		{
			lv = new ListItemView(context, (ListItemData) items.get(position));
			// A new row uses the adapter-wide title width; a recycled row below uses the item's
			// own width instead.
			lv.setTitleWidth(titleWidth);
		} 
		else 
		{
			lv = (ListItemView) convertView;
            if (((ListItemData)items.get(position)).getIcon() != null) 
            {
            	lv.setIcon(((ListItemData)items.get(position)).getIcon());
            }
            if (((ListItemData)items.get(position)).getTitle() != null) 
            {
            	lv.setTitle(((ListItemData)items.get(position)).getTitle());
            }
            
            int w = ((ListItemData)items.get(position)).getTitleWidth();
        	if ( w > 0 ) 
        	{
        		lv.setTitleWidth(w);
        	}
        	
        	if ( ((ListItemData)items.get(position)).isCheckable() ) 
        	{
        		lv.setChecked(((ListItemData)items.get(position)).isChecked());
        	}
        }
		
		return lv;
	} 

}
