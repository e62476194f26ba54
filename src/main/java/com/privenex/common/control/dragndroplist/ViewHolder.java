/*
 * Caches one row's four child views so DragNDropAdapter looks them up once.
 */
package com.privenex.common.control.dragndroplist;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	ImageView	iconView;
    TextView	titleView;
    TextView	subtitleView;
    ImageView	backgroundView;
}
