/*
 * Caches a list row's icon and label views so the adapter fills recycled rows without repeating
 * the lookups.
 */
package com.privenex.common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

final class PhListViewItemHolder {

	final PhListViewDialog dialog;

	ImageView icon;
	TextView label;

	private PhListViewItemHolder(PhListViewDialog dialog) {
		this.dialog = dialog;
	}

	PhListViewItemHolder(PhListViewDialog dialog, byte unused) {
		this(dialog);
	}
}
