package com.privenex.document.sheet.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Each group is a TreeMap with "title" and "definition" keys, and each group has exactly one child
 * row.
 */
public class SheetInsertFunction$FuncExpandableListAdapter extends BaseExpandableListAdapter
{
		final SheetInsertFunction owner;

		Context context;
		ArrayList items;
		LayoutInflater inflater;
		
		Drawable collapsedDrawable;
		Drawable expandedDrawable;

		public SheetInsertFunction$FuncExpandableListAdapter( SheetInsertFunction aParent, Context context, ArrayList data)
		{
			owner = aParent;
			inflater = owner.getLayoutInflater();
			this.context = context;
			this.items = data;

			expandedDrawable = aParent.getResources().getDrawable( DrawableIds.list_arrow_expanded);
			collapsedDrawable = aParent.getResources().getDrawable( DrawableIds.list_arrow_collapsed);
		}

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
        	// With a single child per group, the child's data is the group's own map.
        	return items.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }
        
	/**
	 * A holder is created only for newly inflated views. The label is not filled in here.
	 */
	@Override
	public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
	    SheetFunctionItemHolder holder;

	    if( convertView == null)
	    {
	    	convertView = inflater.inflate( LayoutIds.sheet_insert_function_child, parent, false);

	    	holder = new SheetFunctionItemHolder( owner);
	    	holder.label = (TextView) convertView.findViewById( ViewIds.function_child_text);
	    	convertView.setTag( holder);
	    }
	    else
	    {
    		convertView.getTag();
	    }

	    return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
	    return 1;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
	    return items.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
	    return items.size();
	}
	
	@Override
	public long getGroupId(int groupPosition)
	{
	    return groupPosition;
	}

	@Override
	public View getGroupView( final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
	    SheetFunctionGroupHolder holder;

	    if( convertView == null)
	    {
	        convertView = inflater.inflate(LayoutIds.sheet_insert_function_group, parent, false);

	        holder = new SheetFunctionGroupHolder( owner);
	        holder.title = (TextView) convertView.findViewById( ViewIds.function_title);
	        holder.definition = (TextView) convertView.findViewById( ViewIds.function_definition);
	        holder.button = (ListImgRightButton) convertView.findViewById( ViewIds.function_expand_button);
	        holder.button.setOnClickListener( owner.groupClickListener);

	        convertView.setTag( holder);
	    }
	    else
	    {
	    	holder = (SheetFunctionGroupHolder) convertView.getTag();
    	}

		// Values are read by key from the map and must be CharSequence.
		holder.title.setText( (CharSequence)((TreeMap)items.get(groupPosition)).get("title"));
		holder.definition.setText( (CharSequence)((TreeMap)items.get(groupPosition)).get("definition"));

		// Recycled views may come from either state, so the arrow is set on every bind.
		if(isExpanded)
			holder.button.setBackgroundDrawable(expandedDrawable);
		else
			holder.button.setBackgroundDrawable(collapsedDrawable);

		// Only the last row gets the bottom background. A recycled view that was last before gets
		// its background reset here.
		convertView.setBackgroundResource((groupPosition == this.getGroupCount()-1 ) ? DrawableIds.list_item_bottom_bg : DrawableIds.list_item_bg);
		holder.groupPosition = groupPosition;
		holder.expanded = isExpanded;

		// The holder is stored as the button's tag so the shared groupClickListener can read the
		// position and expanded state.
		holder.button.setTag(holder);
	    holder.button.setClickable(true);
		// A focusable button inside a list row would stop the row itself from receiving clicks.
		holder.button.setFocusable(false);

		return(convertView);
	}

        @Override
        public boolean hasStableIds()
        {
            // Ids are positions, as returned by getGroupId and getChildId.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }
}
