/*
 * Holds a chart item's frame and image views, so ChartThumbnailAdapter can reuse them through the
 * view tag.
 */
package com.privenex.document.function.insert;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ThumbnailViewHolder {
	
	final ChartListActivity activity;
	FrameLayout frame;
	ImageView image;
	
	public ThumbnailViewHolder(ChartListActivity act) {
		activity = act;
		
	}
}
