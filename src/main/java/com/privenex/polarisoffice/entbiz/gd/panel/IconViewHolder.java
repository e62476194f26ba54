/*
 * Caches the views of one icon list row so ResourceIconAdapter can reuse them without looking them
 * up again.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class IconViewHolder
{
	final SymbolPanel2 owner;
	FrameLayout frame;
	ImageView icon;
	int iconId;

	public IconViewHolder(SymbolPanel2 symbolPanel)
	{
		owner = symbolPanel;
	}
}
