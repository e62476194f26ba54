package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

/**
 * Draws the insert menu rows with their icons and labels. Each newly inflated row gets the badge
 * background of the owner's control type. On a phone, the parent's measured height is shared among
 * the rows; on other devices, every row gets the fixed height from a dimension resource.
 */
final class InsertMenuAdapter extends ArrayAdapter<InsertMenuItem>
{
        public InsertMenuAdapter(InsertMenuPanel insertMenuPanel, Context context, int layoutResourceId, ArrayList<InsertMenuItem> items)
        {
                super(context, layoutResourceId, items);
                this.owner = insertMenuPanel;
                this.items = items;
                this.layoutRes = layoutResourceId;
        }
        
        final InsertMenuPanel owner;
        
        private int layoutRes;

        private ArrayList<InsertMenuItem> items;
    	
        @Override
        public final View getView(int position, View convertView, ViewGroup parent)
        {
                View v = convertView;
                if (v == null)
                {
                	LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(this.layoutRes, null);
                    // The background is set only on inflation, because a recycled view keeps it.
                    v.setBackgroundResource( DocTypeResources.getBadgeRes( owner.controlType ) );
                }
                
                if( DisplayUtil.isPhone( getContext() ) )
        		{
                	int parentHeight = 0;
                	
        			if( parent != null )
        			{
        				parentHeight = parent.getMeasuredHeight();
        			}

        			// A parent that is null or not yet measured gives 0, and then the row keeps
        			// whatever layout params it already has.
        			if( parentHeight != 0 )
        			{
        				// share the parent's height equally among the items
        				AbsListView.LayoutParams layout = new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT, parentHeight / items.size() );
        				v.setLayoutParams( layout );
        			}
        		}
        		else
        		{
        			AbsListView.LayoutParams layout = new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT, 
        					getContext().getResources().getDimensionPixelSize(DimenRes.insert_menu_item_height) );
    				v.setLayoutParams( layout );
        		}

                InsertMenuItem i = items.get(position);
                // A null item leaves the recycled view's old icon and label in place.
                if (i != null)
                {
                    ImageView icon = (ImageView) v.findViewById(ViewIds.insert_menu_icon);
                    TextView label = (TextView) v.findViewById(ViewIds.insert_menu_label);
                    icon.setImageResource(i.getIconResId());
                    label.setText(i.getLabel());
                }
                return v;
        }
}
