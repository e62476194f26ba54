/*
 * Caches a list row's title, icon and container views so the adapter can refill recycled rows
 * without looking them up again.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FormatItemViewHolder {
	TextView title;
	ImageView icon;
	RelativeLayout container;

	final SheetFormatListPanel panel;

	FormatItemViewHolder(SheetFormatListPanel mPanel) {
		panel = mPanel;
	}
}
