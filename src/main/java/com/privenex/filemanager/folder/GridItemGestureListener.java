/*
 * Turns taps on a grid item into item-selected events on the grid control. setPressedView supplies
 * the target view. onDown snapshots that view and clears the flags, and onShowPress marks the
 * touch as a real press. Then onSingleTapUp, or else onSingleTapConfirmed, fires eUE_ItemSelected
 * at the item's position. Firing a selection or finding a stale position resets the tracked views
 * and flags. Every callback returns false, so the detector never reports a gesture as consumed.
 */
package com.privenex.filemanager.folder;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.uxcontrol.uiunit.UiEvent;

final class GridItemGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final UiLocalFileList.FileGridAdapter adapter;
    /**
     * The view the current gesture targets, as given through setPressedView.
     */
    private View pressedView;
    /**
     * pressedView as it was at the last onDown; isSameViewPressed compares against it.
     */
    private View lastDownView;
    /**
     * Set once onShowPress has run for the current touch.
     */
    private boolean pressed;
    /**
     * Set when onSingleTapUp has already fired the selection, so onSingleTapConfirmed returns
     * early.
     */
    private boolean handled;

    public GridItemGestureListener(UiLocalFileList.FileGridAdapter adapter)
    {
        this.pressedView = null;
        this.lastDownView = null;
        this.pressed = false;
        this.handled = false;

        this.adapter = adapter;
    }

    public void setPressedView(View view)
    {
        pressedView = view;
    }

    public boolean isSameViewPressed()
    {
        // This is true only when something is pressed and it is the same view seen at the last
        // down.
        return (pressedView == null || lastDownView != pressedView) ? false : true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        lastDownView = pressedView;
        pressed = false;
        handled = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event)
    {
        pressed = false;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event)
    {
        pressed = true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        FileItemViewHolder item = null;

        // This callback fires a selection only for a tap that onSingleTapUp left unhandled; every
        // path returns false.
        if (pressedView == null)
        {
            lastDownView = null;
            pressedView = null;
            pressed = false;
            handled = false;
        }
        else if (adapter.gridControl != null)
        {
            if (handled) 
                return false;
            
            item = (FileItemViewHolder)pressedView.getTag();
            if (item != null)
            {
            	// A position at or past the array adapter's count is treated as stale: the state
            	// is reset and nothing fires.
            	if (item.getPosition() >= adapter.gridControl.getArrayAdapter().getCount())
            	{
            		lastDownView = null;
                    pressedView = null;
                    pressed = false;
                    handled = false;
                    return false;
            	}

                // In selection mode the tap only resets state and fires nothing.
                if (!adapter.selectionEnabled)
                    adapter.gridControl.fireEvent(UiEvent.eUE_ItemSelected, Integer.valueOf(item.getPosition()).intValue());

                lastDownView = null;
                pressedView = null;
                pressed = false;
                handled = false;
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
        FileItemViewHolder item = null;

        // In selection mode taps are ignored here and no state changes.
        if (adapter.selectionEnabled)
        {
            return false;
        }
        else
        {
            int posIntValue;

            if (pressedView == null)
            {
                lastDownView = null;
                pressedView = null;
                pressed = false;
                handled = false;
            }
            else if (adapter.gridControl != null)
            {
                // A tap that ends before onShowPress is left to onSingleTapConfirmed.
                if (pressed == false) 
                    return false;
                
                item = (FileItemViewHolder)pressedView.getTag();
                if (item != null) 
                {
                	if (item.getPosition() >= adapter.gridControl.getArrayAdapter().getCount())
                	{
                		lastDownView = null;
                        pressedView = null;
                        pressed = false;
                        handled = false;
                        return false;
                	}               	

                    posIntValue = Integer.valueOf(item.getPosition()).intValue();  

                    adapter.gridControl.fireEvent(UiEvent.eUE_ItemSelected, posIntValue);

                    lastDownView = null;
                    pressedView = null;
                    pressed = false;
                    // handled stays set until the next onDown or a reset.
                    handled = true;
                    return false;
                }
                else 
                {
                    return false;
                }
            }

            return false;
        }
    }
}
