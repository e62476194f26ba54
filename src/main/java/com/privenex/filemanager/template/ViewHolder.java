/*
 * Caches one template row's icon, subtitle and title views so getView can reuse them.
 */
package com.privenex.filemanager.template;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public ImageView icon;
	public TextView subtitleView;
	public TextView titleView;
}
