package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's views; stored as the row view's tag so recycled rows skip findViewById.
 */
final class ItemViewHolder2 {
	TextView title;
	ImageView icon;
	RelativeLayout container;

	final SheetFormatListPanel panel;

	ItemViewHolder2(SheetFormatListPanel mPanel) {
		panel = mPanel;
	}
}
