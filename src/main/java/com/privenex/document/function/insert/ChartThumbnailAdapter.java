/*
 * Feeds chart thumbnail images, taken from a TypedArray of resource IDs, to an adapter view in
 * ChartListActivity. getView reuses recycled item views through a ThumbnailViewHolder kept in the
 * view tag. It then sets the frame margins by position and orientation, so the leading items get a
 * top margin and the last item gets a bottom margin.
 */
package com.privenex.document.function.insert;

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

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class ChartThumbnailAdapter extends BaseAdapter {
	
	final ChartListActivity chartActivity;
	private LayoutInflater inflater;	
	private TypedArray resourceIds;
	private Context context = null;
	private int state;

	public ChartThumbnailAdapter(ChartListActivity activity, Context context, TypedArray sheetTumbnailResIds) {
		super();
	
		this.chartActivity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.state = 1;
		this.resourceIds = sheetTumbnailResIds;
	}
	
	@Override
	public final int getCount() {
		// The item count equals the number of entries in the typed array.
		return resourceIds.length();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the resource ID boxed as an Integer, or 0 when the entry is not a resource.
		return resourceIds.getResourceId(position, 0);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ThumbnailViewHolder holder;
		
		if (convertView == null) {

			convertView = inflater.inflate(LayoutIds.chart_thumbnail_item, null);
			holder = new ThumbnailViewHolder(chartActivity);
			// The views are looked up once per newly inflated item and kept in the holder, so
			// recycled items skip the lookups.
			holder.frame = (FrameLayout) convertView.findViewById(ViewIds.chart_thumbnail_frame);
			holder.image = (ImageView) convertView.findViewById(ViewIds.chart_thumbnail_image);
		
			convertView.setTag(holder);
			
		} else {
			
			holder = (ThumbnailViewHolder) convertView.getTag();
		}

		// Every branch below writes both margins, because a recycled view still carries the
		// margins set for its previous position.
		LinearLayout.LayoutParams framePram = (LinearLayout.LayoutParams) holder.frame.getLayoutParams();
		
		// In landscape, positions 0 to 5 get a 26 dp top margin and the last position gets a 22 dp
		// bottom margin; with 10 items, position 9 gets the bottom margin.
		if( chartActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			
			if( position < 6 ) {

				framePram.topMargin = DisplayUtil.dpToPx(this.context, 26.0F);
				framePram.bottomMargin = 0;

			}
			else if( position == ( getCount() - 1 ) ) {

				framePram.topMargin = 0;
				framePram.bottomMargin = DisplayUtil.dpToPx(this.context, 22.0F);
			}
			else {
				
				framePram.topMargin = 0;
				framePram.bottomMargin = 0;
			}
		}
		else {
			
			// In portrait the top-margin threshold is 3. The first branch wins, so with exactly 3
			// items position 2 gets the top margin and no item gets the bottom one.
			if( position < 3 ) {
				
				framePram.topMargin = DisplayUtil.dpToPx(this.context, 26.0F);
				framePram.bottomMargin = 0;
				
			}
			else if( position == ( getCount() - 1 ) ) {
				
				framePram.topMargin = 0;
				framePram.bottomMargin = DisplayUtil.dpToPx(this.context, 22.0F);
			}
			else {
				
				framePram.topMargin = 0;
				framePram.bottomMargin = 0;
			}
		}
		holder.frame.setLayoutParams(framePram);
		
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image is read from the typed array by position, the same way getItem reads it.
		holder.image.setImageResource(resourceIds.getResourceId(position, 0));
		return convertView;

	}
	
}
