/*
 * Supplies rows for the home screen's recent-files list from ItemInfo entries added one at a time.
 * getView inflates one of two row layouts, caches its child views in an ItemViewHolder stored as
 * the view tag, and reuses them when the list recycles a row. Each row then shows either a
 * thumbnail block or an icon block, depending on ItemInfo.visible.
 */
package com.privenex.filemanager.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ResourceIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class OfficeHomeRecentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Items keep the order they are added in, and the adapter position is the list index. Nothing
	 * is removed here.
	 */
	private ArrayList items = null;
	
	/**
	 * A value of 1 selects the alternate row layout, and any other value selects the default one.
	 * It is read only when a new view is inflated, so rows that are already recycled keep the
	 * layout they were made with.
	 */
	private int layoutMode;
	
	public OfficeHomeRecentAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		items = new ArrayList();		
	}

	public final void setLayoutMode(int mode) {
		layoutMode = mode;
	}
	
	public final void addItem(ItemInfo itemInfo) {
		items.add(itemInfo);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null. Any other position outside the list makes ArrayList.get throw.
		if(items.size() == 0)
			return null;
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		View view = convertView;
		
		// A null convertView means a fresh row: the layout is inflated and its child views are
		// looked up once. A recycled row gets its holder back from the tag set here.
		if(view == null) {
			if(layoutMode == 1) {
				view = (View)inflater.inflate(LayoutIds.homeRecentItemAlternate, null);
			}
			else {
				view = (View)inflater.inflate(LayoutIds.homeRecentItem, null);				
			}
			
			viewHolder = new ItemViewHolder();
			
			viewHolder.root = (RelativeLayout)view.findViewById(ViewIds.recentThumbnailLayout);
			viewHolder.thumbnail = (ImageView)view.findViewById(ViewIds.recentThumbnail);
			viewHolder.badge = (ImageView)view.findViewById(ViewIds.recentThumbnailBadge);
			viewHolder.infoLayout = (RelativeLayout)view.findViewById(ViewIds.recentIconLayout);
			viewHolder.typeIcon = (ImageView)view.findViewById(ViewIds.recentIcon);
			viewHolder.favoriteIcon = (ImageView)view.findViewById(ViewIds.recentIconBadge);
			viewHolder.checkIcon = (ImageView)view.findViewById(ViewIds.recentCheck);
			viewHolder.nameText = (TextView)view.findViewById(ViewIds.recentName);
			
			view.setTag(viewHolder);
		}
		else {
			viewHolder = (ItemViewHolder)view.getTag();
		}
		
		ItemInfo itemInfo = (ItemInfo)items.get(position);
		
		// The row's ItemInfo is stored under a second tag key, so code holding only the view can
		// reach the item it shows. This tag is refreshed on every bind.
		view.setTag(ResourceIds.secondResourceId, itemInfo);
		
		// A visible item shows the thumbnail block and hides the icon block; otherwise the
		// reverse. Both branches prefer the icon drawable and fall back to the preview bitmap.
		if (itemInfo.visible) {
			viewHolder.root.setVisibility(View.VISIBLE);
			viewHolder.infoLayout.setVisibility(View.GONE);
			if (itemInfo.icon != null) {
				viewHolder.thumbnail.setImageDrawable(itemInfo.icon);
			} else {
				viewHolder.thumbnail.setImageBitmap(itemInfo.previewBitmap);
			}
			viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			// itemInfo.position is passed as a drawable resource id for the badge, not used as a
			// list position.
			viewHolder.badge.setImageResource(itemInfo.position);
		}
		else {			
			viewHolder.root.setVisibility(View.GONE);
			viewHolder.infoLayout.setVisibility(View.VISIBLE);
			if (itemInfo.icon != null) {
				viewHolder.typeIcon.setImageDrawable(itemInfo.icon);
			} else {
				viewHolder.typeIcon.setImageBitmap(itemInfo.previewBitmap);
			}
			viewHolder.typeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.favoriteIcon.setImageResource(itemInfo.position);
		}
		
		// The check mark is set both ways on every bind, so a recycled row never keeps a stale
		// check.
		if (itemInfo.checked) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
		
		// The row label shows the item's path string.
		viewHolder.nameText.setText(itemInfo.path);
		
		return view;
	}
}
