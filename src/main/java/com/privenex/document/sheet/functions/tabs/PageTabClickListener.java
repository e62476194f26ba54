/*
 * Click listener that moves the page navigator to the page of the tapped tab.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;

final class PageTabClickListener implements View.OnClickListener
{
	final PageTabBar owner;

	PageTabClickListener(PageTabBar owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {

		// The tag is the zero-based index TabsRefresher set on the tab; pages are one-based here,
		// so tab 0 opens page 1.
		int index = (Integer)v.getTag();

		PageNavigator.getInstance().movePage(PageMove.SETPAGE, index + 1);

	}
}
