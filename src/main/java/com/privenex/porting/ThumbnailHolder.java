/*
 * Keeps a thumbnail row's icon and title views together with the PageThumbnailAdapter it was built
 * with.
 */
package com.privenex.porting;

import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbnailHolder {
	
	public ImageView icon;
	public TextView title;
	final ThumbnailListActivity.PageThumbnailAdapter adapter;

	public ThumbnailHolder(ThumbnailListActivity.PageThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
}
