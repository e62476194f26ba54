/*
 * Caches a cell row's icon and title views in the row's tag.
 */
package com.privenex.common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class PhCellViewHolder {
	ImageView icon;
	TextView title;
}
