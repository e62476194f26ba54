/*
 * Item built by ActionBarFactory for ALLOCATE_PAGE. It shows the allocate-page title and its
 * primary button, hides the text button and does not change the secondary button.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class SimpleActionBarItem extends BaseActionBarItem {

	final ActionBarFactory factory;

	/**
	 * Constructor
	 */
	public SimpleActionBarItem(final ActionBarFactory factory) {
		super(factory);

		this.factory = factory;
		// Read by updateText each time it runs.
		this.labelResId = StringIds.allocate_page_title;
	}

	@Override
	public final void updateText() {
		this.primaryButton.setVisibility(View.VISIBLE);
		this.textButton.setVisibility(View.GONE);
		this.titleText.setText(this.labelResId);
	}

}
