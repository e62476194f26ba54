/*
 * Callbacks for picking, moving and dropping a row by position, and for attaching the drag view.
 */
package com.privenex.document.sheet.SheetCFRuleList;

import android.view.View;

public interface RuleDragListener
{
	public void onItemMoved(int from, int to);

	public void onDragViewAttached( View v );

	public void onItemPicked(int pos);

	public void onItemDropped(int pos);
}
