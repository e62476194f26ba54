/*
 * Turns gestures on a HorizontalListView into list actions: a press stops scrolling, a fling hands
 * its x velocity to the list, and a drag adds its distance to currentScrollX and requests layout.
 * Press, drag and fling set the list's scroll state first. Taps and long presses are hit-tested
 * against the visible children to call the item listeners, stopping at the first child hit.
 */
package com.privenex.document.slide;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

final class ListGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final HorizontalListView owner;

	ListGestureListener(HorizontalListView listView)
	{
		this.owner = listView;
	}
	
	/**
	 * Hit test in screen coordinates: the event's raw x and y against the child's on-screen
	 * bounds, so the list's own scroll offset does not matter.
	 */
	private static boolean isEventInView(MotionEvent e, View child)
	{
		Rect childRect = new Rect();
		int[] childTempArray = new int[2];
		child.getLocationOnScreen(childTempArray);
		int childLeft = childTempArray[0];
		int childRight = childLeft + child.getWidth();
		int childTop = childTempArray[1];
		int childBottom = childTop + child.getHeight();
		childRect.set(childLeft, childTop, childRight, childBottom);
		return childRect.contains((int) e.getRawX(), (int) e.getRawY());
	}

	@Override
	public final boolean onDown(MotionEvent e)
	{
		this.owner.setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		return this.owner.stopScrolling();
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		this.owner.setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		return this.owner.fling(velocityX);
	}

	@Override
	public final void onLongPress(MotionEvent e)
	{
		int childCount = this.owner.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View child = this.owner.getChildAt(i);
			if (isEventInView(e, child))
			{
				if (this.owner.onItemLongClickListener != null)
				{
					// Child i maps to adapter position firstIndex + 1 + i, so firstIndex is the
					// position just before the first visible child; e.g. firstIndex 4 and the
					// third child, i = 2, give position 7.
					this.owner.onItemLongClickListener.onItemLongClick(this.owner, child, this.owner.firstIndex + 1 + i
																																																			, this.owner.adapter.getItemId(i + (this.owner.firstIndex + 1)));
				}
				break;
			}
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		this.owner.setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		synchronized (this.owner)
		{
			// The drag distance is positive when the finger moves left, which raises
			// currentScrollX; the change is made under the list's lock, as ListDataObserver does
			// for its reset request.
			this.owner.currentScrollX += (int) distanceX;
		}
		this.owner.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e)
	{
		for (int i = 0; i < this.owner.getChildCount(); i++)
		{
			View child = this.owner.getChildAt(i);
			if (isEventInView(e, child))
			{
				if (this.owner.onItemClickListener != null)
				{
					this.owner.onItemClickListener.onItemClick(this.owner, child, this.owner.firstIndex + 1 + i, this.owner.adapter.getItemId(this.owner.firstIndex + 1 + i));
				}
				if (this.owner.onItemSelectedListener != null)
				{
					this.owner.onItemSelectedListener.onItemSelected(this.owner, child, this.owner.firstIndex + 1 + i, this.owner.adapter.getItemId(this.owner.firstIndex + 1 + i));
				}
				break;
			}
		}
		// Returns true even when no child is hit, so the tap is always consumed.
		return true;
	}  
}
