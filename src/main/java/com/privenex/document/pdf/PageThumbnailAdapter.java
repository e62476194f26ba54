/*
 * List adapter that shows one numbered thumbnail cell for each PageBitmapHolder and draws the
 * selected position with a highlighted background. Callers get an instance from obtain, which
 * reuses the single pooled instance if one is stored and binds it to a context. Before the list
 * asks for views, setLayout must supply the item layout and its four child view IDs. Items are
 * appended with addItem and their bitmaps replaced later with updateItem. Each time getView binds
 * a cell it reads the holder's bitmap, the selected index, the firstImageVisible flag and the
 * current screen orientation.
 */
package com.privenex.document.pdf;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public final class PageThumbnailAdapter extends BaseAdapter {
	
	private Context context = null;
	private LayoutInflater inflater = null;
	
	private int itemType = 0;
	private int[] viewIds;
	private int layoutResId;
	private List items = new ArrayList();
	private int selectedPosition = 0;
	private boolean highlightSelected = true;
	private boolean firstImageVisible = true;
	
	/**
	 * Single-slot pool: obtain takes the stored instance and clears the slot, so two obtain calls
	 * never hand out the same stored object.
	 */
	private static PageThumbnailAdapter sPool = null;
	
	public static PageThumbnailAdapter obtain(Context context) {
		
		PageThumbnailAdapter ret = null;
		
		if(sPool == null) {
			ret = new PageThumbnailAdapter();
		} else {
			ret = sPool;
			sPool = null;
		}
		
		ret.context = context;
		ret.inflater = LayoutInflater.from(context);
		
		return ret;
	}
	
	/**
	 * Returns null for an out-of-range index such as -1 or items.size(), so getThumbnail,
	 * updateItem and getView treat it as no item instead of throwing.
	 */
	private PageBitmapHolder getItemAt(int position) {
		PageBitmapHolder holder = null;
		if(0 <= position && position < items.size()) {
			holder = (PageBitmapHolder)items.get(position);
		}
		return holder;
	}
	
	public final int getSelectedPosition() {
		return selectedPosition;
	}
	
	public final Bitmap getThumbnail(int position) {
		
		PageBitmapHolder holder = this.getItemAt(position);
		if(holder == null) {
			return null;
		}
		
		return holder.getBitmap();
	}
	
	/**
	 * childViewInfo must hold at least four IDs in the order container, icon, title, badge,
	 * because getView reads indexes 0 to 3.
	 */
	public final void setLayout(int itemType, int resId, int[] childViewInfo) {
		this.itemType = itemType;
		this.viewIds = childViewInfo;
		this.layoutResId = resId;
	}
	
	/**
	 * Changes only the holder and does not call notifyDataSetChanged, so the new bitmap appears
	 * when the list next binds that cell.
	 */
	public final void updateItem(int position, Boolean bReady, Bitmap bmp) {
		
		PageBitmapHolder holder = this.getItemAt(position);
		if(holder == null) {
			return;
		}
		
		holder.setReady(bReady);
		holder.setBitmap(bmp);
	}
	
	/**
	 * A redraw is requested only when highlighting is asked for and the position actually changes;
	 * with bHighlight false the index changes silently and the drawn highlight stays where it was
	 * until the next rebind.
	 */
	public final void setSelectedPosition(int position, boolean bHighlight) {
		
		if(bHighlight && selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
		
		selectedPosition = position;
	}
	
	public final void addItem(PageBitmapHolder item) {
		items.add(item);
	}
	
	public final void setFirstImageVisible(boolean bVisible) {
		firstImageVisible = bVisible;
	}
	
	public final void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return this.getItemAt(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}	

	/**
	 * Returns null when no inflater is bound or the layout ID is not found; a recycled view reuses
	 * the PdfItemViews stored in its tag instead of looking up children again.
	 */
	@Override
	public final View getView(int pos, View v, ViewGroup arg2) {
		
		PdfItemViews holder = null;
		
		if (v == null) {
			if (inflater == null) {
				return null;
			}
			try {
				v = inflater.inflate(layoutResId, null);
			} catch( Resources.NotFoundException e) {
				return null;
			}
			
			holder = new PdfItemViews();
			
			holder.container = (RelativeLayout)v.findViewById(viewIds[0]);
			holder.icon = (ImageView)v.findViewById(viewIds[1]);
			holder.title = (TextView)v.findViewById(viewIds[2]);
			holder.badge = (ImageView)v.findViewById(viewIds[3]);
			
			v.setTag(holder);
		} else {
			holder = (PdfItemViews)v.getTag();
		}
		
		PageBitmapHolder item = this.getItemAt(pos);
		
		// Only one of icon and badge is shown; the same flag decides which of them receives the
		// bitmap and which set of backgrounds is used.
		if (firstImageVisible ) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.badge.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.badge.setVisibility( View.VISIBLE );
		}
		
		// The background comes from eight drawables picked by three tests: selected or not,
		// portrait or landscape, and icon or badge.
		if( pos == selectedPosition ) {
			
			if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				if( firstImageVisible ) {
					holder.container.setBackgroundResource( DrawableIds.thumbSelectedPortraitIcon );
				
				} else {
					holder.container.setBackgroundResource( DrawableIds.thumbSelectedPortraitBadge );
				}
			} else {
				if( firstImageVisible ) {
					holder.container.setBackgroundResource( DrawableIds.thumbSelectedLandscapeIcon );
				} else {
					holder.container.setBackgroundResource( DrawableIds.thumbSelectedLandscapeBadge );
				}
			}
			
			highlightSelected = true;
		}
		else {
			if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				if( firstImageVisible ) {
					holder.container.setBackgroundResource( DrawableIds.thumbNormalPortraitIcon );
				} else {
					holder.container.setBackgroundResource( DrawableIds.thumbNormalPortraitBadge );
				}
			} else {
				if( firstImageVisible ) {
					holder.container.setBackgroundResource( DrawableIds.thumbNormalLandscapeIcon );
				} else {
					holder.container.setBackgroundResource( DrawableIds.thumbNormalLandscapeBadge );
				}
			}
		}
		
		// The label is one-based, so position 0 shows 1.
		holder.title.setText(Integer.toString(pos + 1));
		if( item != null ) {
			if(firstImageVisible) {
				holder.icon.setImageBitmap(item.getBitmap());
			} else {
				holder.badge.setImageBitmap(item.getBitmap());
			}
		}

		
		RelativeLayout.LayoutParams lllp = null;
		
		int marginPx = DisplayUtil.dipToPixel(context, 4.83f);
		int topMaringPx = DisplayUtil.dipToPixel(context, 5.16f);
		
		lllp = (RelativeLayout.LayoutParams)holder.container.getLayoutParams();
		// In portrait the gap before a cell is a left margin and in landscape a top margin. The
		// first cell gets zero so there is no gap before it. The margin is set on every bind
		// because a recycled view may carry the other value.
		if( pos == 0 ) {
			if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				lllp.leftMargin = 0;
			} else {
				lllp.topMargin = 0;
			}
		} else {
			if( context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				lllp.leftMargin = marginPx;
			} else {
				lllp.topMargin = topMaringPx;
			}
		}
		holder.container.setLayoutParams( lllp );
		
		
		return v;
	}
}
