/*
 * Supplies icon rows whose images come from a TypedArray of drawable resources, one row per array
 * entry. getView inflates a row only when no recycled view is passed in. It keeps the row's views
 * in an IconViewHolder stored as the view tag and sets the image on every call.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ResourceIconAdapter extends BaseAdapter {
	final SymbolPanel2 owner;
	private Context context = null;
	private LayoutInflater inflater;

	private int index;
	private TypedArray iconArray;
	private int[] iconIds;

	public ResourceIconAdapter( SymbolPanel2 symbolPanel, Context context, int index, TypedArray iconArray, int[] iconIds )
	{
		this.owner = symbolPanel;
		this.context = context;
        this.inflater = LayoutInflater.from( this.context );
        this.index = index;
        this.iconArray = iconArray;
        this.iconIds = iconIds;
    }

	public final int getIconId(int position)
	{
		int id = 0;
		// Positions outside iconIds return 0 instead of throwing.
		if ( position >= 0 && position < this.iconIds.length )
			id = this.iconIds[position];
		return id;
	}

	public int getCount()
	{
		return this.iconArray.length();
	}

	public Object getItem( int position )
	{
		// The item is the resource id at that position, or 0 if the entry is not a resource.
		return Integer.valueOf( this.iconArray.getResourceId( position, 0 ));
	}

	public long getItemId( int position )
	{
		return position;
	}

	public View getView( int position, View convertView, ViewGroup parent )
	{
		IconViewHolder iconViewHolder;

		if( convertView == null )
		{
			convertView = inflater.inflate( LayoutIds.iconListItem, null );
			iconViewHolder = new IconViewHolder(this.owner);
			iconViewHolder.frame = (FrameLayout) convertView.findViewById( ViewIds.iconFrame );
			iconViewHolder.icon = (ImageView) convertView.findViewById( ViewIds.iconImage );
			// iconId is set only when the row is first inflated, using the position it was created
			// for.
			iconViewHolder.iconId = getIconId(position);
			convertView.setTag( iconViewHolder );
		} else
		{
			iconViewHolder = (IconViewHolder) convertView.getTag();
		}


		iconViewHolder.icon.setScaleType( ImageView.ScaleType.FIT_XY );
		// Set on every call, whether the row was inflated or recycled, so a reused row shows the
		// icon of its new position.
		iconViewHolder.icon.setImageResource( this.iconArray.getResourceId( position, 0 ) );

		return convertView;
	}
}
