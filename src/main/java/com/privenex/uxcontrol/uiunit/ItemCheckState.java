/*
 * Integer check state of one row; DragSortListView treats a positive value as checked.
 */
package com.privenex.uxcontrol.uiunit;

final class ItemCheckState
{
	private int state = 0;

	public final int getState()
	{
		return state;
	}
}
