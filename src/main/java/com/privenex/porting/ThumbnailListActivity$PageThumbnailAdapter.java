package com.privenex.porting;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

/**
 * Shows each thumbnail with a 1-based page label. The items list is the caller's own list, not a
 * copy.
 */
public final class ThumbnailListActivity$PageThumbnailAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    
    LayoutInflater inflater;
    
    public ThumbnailListActivity$PageThumbnailAdapter(final Context context, ArrayList items)
    {
    	inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must work from
     * the position.
     */
    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        ThumbnailHolder holder = null;

        // A recycled view reuses the holder stored in its tag. A new view picks its layout by
        // screen size, as the activity does.
        if(v == null)
        {
        	if(ThumbnailListActivity.isSmallScreen(context))
                v = inflater.inflate(LayoutIds.thumbnail_item_small, parent, false); 
        	else
                v = inflater.inflate(LayoutIds.thumbnail_item, parent, false); 

            holder = new ThumbnailHolder(this);
            holder.icon = (ImageView)v.findViewById(ViewIds.thumbnail_image);
            holder.title = (TextView)v.findViewById(ViewIds.thumbnail_page);
            v.setTag(holder);
        }
        else
        {
            holder = (ThumbnailHolder)v.getTag();
        }

        holder.icon.setImageBitmap((Bitmap)this.items.get(position));
        // Position 0 shows the label "1".
        holder.title.setText(Integer.toString(position+1));

        return v;
    }
}
