/*
 * Caches the views of one settings row together with its adapter. CheckItemClickListener reaches
 * the row's check box through it.
 */
package com.privenex.filemanager.setting;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

final class SettingViewHolder {
	final SettingAdapter adapter;
	FrameLayout container;
	CheckBox checkBox;
	TextView valueView;
	TextView summaryView;
	TextView titleView;
	ImageButton arrowButton;

	private SettingViewHolder(SettingAdapter adapter) {
		this.adapter = adapter;
	}

	SettingViewHolder(SettingAdapter adapter, byte ignored) {
		this(adapter);
	}
}
