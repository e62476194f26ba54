/*
 * A list row built in code from a ListItemData. It inflates its layout into itself, fills in the
 * icon and title, sizes or hides an edit field, and for checkable items shows a radio button set
 * from the item's checked state. The setters let an adapter rebind a recycled row to another item.
 */
package com.privenex.common.control.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ListItemView extends LinearLayout 
{
	private ImageView iconView = null;
	private TextView titleView = null;
	private EditText editView = null;
	private ListItemData item = null;
	private RadioButton checkBox = null;
	private TextView labelView = null;
	
	public ListItemView(Context context, ListItemData item) 
	{
		super(context);
		
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated layout its children, so the findViewById calls
        // below search them.
        inflater.inflate(LayoutIds.listItem, this, true);
		
        iconView = (ImageView) findViewById(ViewIds.listItemIcon);
        iconView.setImageDrawable(item.getIcon());
        titleView = (TextView) findViewById(ViewIds.listItemTitle);
        titleView.setText(item.getTitle());

        editView = (EditText) findViewById(ViewIds.listItemEdit);
        // A positive edit width shows the field at that width; zero or less hides it.
        if (item.getEditWidth() > 0) 
        {
        	editView.setVisibility(View.VISIBLE);
        	editView.setWidth(item.getEditWidth());
        }
        else
        {
        	// INVISIBLE with zero width keeps the field in the layout but takes no horizontal
        	// room.
        	editView.setVisibility(View.INVISIBLE);
        	editView.setWidth(0);
        }
        
        if ( item.isCheckable() )
        {
        	// Looked up only here, so checkBox stays null for rows that are not checkable.
        	checkBox = (RadioButton) findViewById(ViewIds.listItemRadio);
        	checkBox.setVisibility(View.VISIBLE);
        	if(item.isChecked())
        	{
        		checkBox.setChecked(true);
        	}
        	else
        	{
        		checkBox.setChecked(false);
        	}
        }

        this.item = item;
	}

	public final void setTitleWidth(int titleWidth) 
	{
		// Zero or negative widths are ignored and the current width is kept.
		if ( titleWidth > 0 ) 
		{
			titleView.setWidth(titleWidth);
		}
	}

	public final void setIcon(Drawable drawable) 
	{
		iconView.setImageDrawable(drawable);
	}

	public final void setTitle(String text) 
	{
		titleView.setText(text);
	}

	public final void setChecked(boolean value) 
	{
		// Needs a row that was created for a checkable item; otherwise checkBox is null.
		checkBox.setChecked(value);
	}
}
