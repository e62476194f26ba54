/*
 * Keeps the query field's suggestion drop-down at a fixed width and offset by reapplying both each
 * time the anchor view is laid out.
 */
package com.privenex.filemanager.search;

import android.view.View;

import com.privenex.common.Utils;

final class DropDownLayoutListener implements View.OnLayoutChangeListener {

	final SearchViewController owner;

	private final int dropDownWidth;

	DropDownLayoutListener(SearchViewController owner, int dropDownWidth) {
		this.owner = owner;
		this.dropDownWidth = dropDownWidth;
	}

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // This runs on every layout change, so the width given at construction replaces whatever
        // width the anchor's new size would otherwise give.
        owner.queryEditText.setDropDownWidth(dropDownWidth);

        owner.queryEditText.setDropDownHorizontalOffset(Utils.dpToPx(owner.activity, -4.0f));
        owner.queryEditText.setDropDownVerticalOffset(Utils.dpToPx(owner.activity, -6.0f));
    }
}
