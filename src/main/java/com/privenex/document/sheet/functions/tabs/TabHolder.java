/*
 * Groups a view, an index and a down x and y position for a SheetTabDragger.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

final class TabHolder
{
	final SheetTabDragger owner;


	View view;
	int downX, downY;
	int index;

	TabHolder(SheetTabDragger owner) {
		this.owner = owner;
	}
}
