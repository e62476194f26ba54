/*
 * Caches an insert-image row's icon and label views in the row's tag.
 */
package com.privenex.common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class PhInsertImageViewHolder {
	ImageView icon;
	TextView label;
}
