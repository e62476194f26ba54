/*
 * Per-cell cache of a grid item's frame, image and action id, stored as the view tag by
 * ImageResourceAdapter.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ItemViewHolder {

	final SymbolPanel owner;
	
	public ItemViewHolder(SymbolPanel parent) {
		owner = parent;
	}
	
	FrameLayout container;
	ImageView icon;
	int actionId;
}
