/*
 * Feeds chart type icon cells to ChartTypeGridPanel's grid. Each icon comes from a TypedArray of
 * drawable resources. Each inflated cell stores a ViewHolder as its tag, and recycled cells reuse
 * that holder. On every bind, the top and bottom margins of the cell frame are set again,
 * depending on the device, the orientation and the position, so that the first cells and the last
 * cell get extra space.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class ChartTypeAdapter extends BaseAdapter
{
	public ChartTypeAdapter( ChartTypeGridPanel panel, Context context, TypedArray icons )
	{
		this.panel = panel;
		
		this.context = context;
		inflater = LayoutInflater.from( this.context );
		// With columns fixed at 1, getCount equals the number of icons.
		columns = 1;
		this.icons = icons;
	}
	
	final ChartTypeGridPanel panel;

	private Context context = null;
	private LayoutInflater inflater;
	private int columns;
	private TypedArray icons;
	
	@Override
	public final int getCount()
	{
		return ( icons.length() / columns );
	}
	
	@Override
	public final Object getItem( int position )
	{
        // Returns the drawable resource id at the position, or 0 when that entry holds no
        // resource.
        return ( Integer )icons.getResourceId( position, 0 );
	}
	
	@Override
	public final long getItemId( int position )
	{
        return position;
	}
	
	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder holder;
		
		if( convertView == null )
		{
			convertView = inflater.inflate( LayoutIds.chart_type_item, null );
			holder = new ViewHolder( panel );
			holder.frame = (FrameLayout) convertView.findViewById( ViewIds.chart_item_frame );
			holder.image = (ImageView) convertView.findViewById( ViewIds.chart_item_image );
			// The badge background is set only when a cell is inflated, because a recycled cell
			// already has it.
			int resId = DocTypeResources.getBadgeRes( panel.controlType );
			holder.image.setBackgroundResource( resId );
			
			convertView.setTag( holder );
		}
		else
			holder = (ViewHolder) convertView.getTag();

		// set the margins of the first and last rows
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.frame.getLayoutParams();
		// On a phone that is not in portrait, positions 0 to 4 get the top margin; otherwise
		// positions 0 to 2 do. The last position gets a 22dp bottom margin. For example, with 12
		// icons on a phone in landscape, positions 0 to 4 get 26dp above, position 11 gets 22dp
		// below, and the rest get none. The top-margin test comes first, so if the last position
		// is also in that first range it gets only the top margin.
		if( !panel.isTablet && panel.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT )
		{
			if( position < 5 )
			{
				params.topMargin = DisplayUtil.dipToPixel( context,26.0f );
				params.bottomMargin = 0;
			}
			else if(position == getCount() - 1)
			{
				int bottomMargin = DisplayUtil.dipToPixel( context,22.0f );
				params.topMargin = 0;
				params.bottomMargin = bottomMargin;
			}
			else
			{
				// Both margins are reset to zero because a recycled cell may still carry the
				// margins of its earlier position.
				params.topMargin = 0;
				params.bottomMargin = 0;
			}
		}
		else
		{
			if(position < 3)
			{
				params.topMargin = DisplayUtil.dipToPixel( context,26.0f );
				params.bottomMargin = 0;
			}
			else if(position == getCount() - 1)
			{
				int bottomMargin = DisplayUtil.dipToPixel( context,22.0f );
				params.topMargin = 0;
				params.bottomMargin = bottomMargin;
			}
			else
			{
				params.topMargin = 0;
				params.bottomMargin = 0;
			}
		}
		holder.frame.setLayoutParams( params );
		
		holder.image.setScaleType( ImageView.ScaleType.CENTER_CROP );
		holder.image.setImageResource( icons.getResourceId( position, 0 ) );
		
		return convertView;
	}
}
