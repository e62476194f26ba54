/*
 * Per-tab record that TabsRefresher builds: the name, zero-based index and selection flag, whether
 * the lock icon shows, and the tab's layout, icon and left and right areas. TabBarBase.selectTab
 * reads and updates these public fields; selected starts false.
 */
package com.privenex.document.sheet.functions.tabs;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class TabItem {

	final TabBarBase owner;

	public String name;
	public boolean selected;
	public int index;
	/**
	 * True when the sheet is protected or the whole bar is sheet-locked.
	 */
	public boolean hasIcon;

	public LinearLayout tabLayout;
	public ImageView icon;
	public LinearLayout leftArea;
	public LinearLayout rightArea;

	public TabItem(TabBarBase owner, String name, LinearLayout tabLayout, ImageView icon, int index, boolean hasIcon, LinearLayout leftArea, LinearLayout rightArea) {

		this.owner = owner;

		this.name = name;
		this.tabLayout = tabLayout;
		this.icon = icon;
		this.selected = false;
		this.index = index;
		this.hasIcon = hasIcon;
		this.leftArea = leftArea;
		this.rightArea = rightArea;
	}
}
