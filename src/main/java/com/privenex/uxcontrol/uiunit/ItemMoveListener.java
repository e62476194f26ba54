/*
 * Callback that DragSortAnimationListener calls with the dragged row's starting and dropped
 * adapter positions.
 */
package com.privenex.uxcontrol.uiunit;

public interface ItemMoveListener 
{
	public void onItemMove( int originPosition, int targetPosition );
}
