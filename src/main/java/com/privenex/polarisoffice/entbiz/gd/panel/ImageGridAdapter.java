/*
 * Grid adapter for the image grid panel. It reads the count and bitmaps straight from the panel's
 * fields, so a notifyDataSetChanged after the panel reloads them redraws the grid. Items and ids
 * are plain positions.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ImageGridAdapter extends BaseAdapter 
{
	final ImageGridPanel owner;
	
	ImageGridAdapter(ImageGridPanel owner) {
		
		this.owner = owner;
	}

	@Override
	public int getCount() {
		
		return owner.itemCount;
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		if(view == null)
		{
			LayoutInflater inflater = LayoutInflater.from( owner.getContext() );
			view = inflater.inflate( LayoutIds.imageGridItem, null );
			
			// The badge background depends only on the document type, so it is set once when the
			// cell is inflated and recycled cells keep it.
			int resId = DocTypeResources.getBadgeRes( owner.controlType );
			view.findViewById( ViewIds.gridItemImage ).setBackgroundResource( resId );
		}
		ImageView imageview = (ImageView)view.findViewById( ViewIds.gridItemImage );
		
		// With no bitmap list yet the image is left as it is; otherwise the bitmap at the same
		// position is shown.
		if(owner.bitmaps != null) {
			imageview.setImageBitmap( (Bitmap)owner.bitmaps.get(position) );
		}
		
		return view;
	}
}
