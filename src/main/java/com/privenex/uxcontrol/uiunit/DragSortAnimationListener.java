/*
 * Finishes a drag-and-drop once the drop animation ends. It removes the floating image, asks the
 * move listener to apply the move when the target is a real row, then restores the row views.
 * DragSortListView also calls onAnimationEnd directly to end a drop early.
 */
package com.privenex.uxcontrol.uiunit;

import android.graphics.Rect;
import android.view.animation.Animation;

final class DragSortAnimationListener implements Animation.AnimationListener 
{
	final DragSortListView listView;
	
	DragSortAnimationListener(DragSortListView listView) 
	{
		this.listView = listView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		Rect rect = listView.drawingRect;
		// drawingRect is shared scratch space; the float's bounds are copied into it before
		// removeFloatView clears the float.
		listView.floatLayout.getDrawingRect( rect );
		
		listView.removeFloatView();

		boolean flag = false;
		
		// A target of -1, which a cancelled gesture sets, or one past the last row skips the move,
		// so the rows are only restored with flag false.
		if( listView.moveListener != null && listView.targetPosition >= 0 && listView.targetPosition < listView.getCount() )
		{
            if( listView.hasCheckedItems() )
            {
                ItemCheckState srcState = (ItemCheckState)listView.stateMap.get( listView.originPosition );
                ItemCheckState dstState = (ItemCheckState)listView.stateMap.get( listView.targetPosition );
                // When any row is checked, the move is applied only if the origin and target rows
                // have the same check state; otherwise flag stays false.
                if( srcState.getState() != dstState.getState() )
                {
                	flag = false;
                }
                else
                {
                	flag = true;
                	listView.moveListener.onItemMove( listView.originPosition, listView.targetPosition );
                }
            }
            else
            {
            	flag = true;
            	listView.moveListener.onItemMove( listView.originPosition, listView.targetPosition );
            }
		}

		listView.resetItemViews( flag );
      
        // With enabled cleared, a checkable owner's later touch events go to plain ListView
        // handling until something sets enabled again.
        listView.owner.enabled = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) 
	{
		
	}

	@Override
	public final void onAnimationStart(Animation animation) 
	{
		
	}

}
