/*
 * Plain data holder for one settings row. A new item has type -1, no text ids, and is hidden,
 * disabled and unchecked.
 */
package com.privenex.filemanager.setting;

import android.view.View;

public final class SettingItem {
	int type = -1;
	int textResId = 0;
	int valueResId = 0;
	int visibility = View.GONE;
	boolean enabled = false;
	boolean checked = false;

	SettingItem() {
	}
}
