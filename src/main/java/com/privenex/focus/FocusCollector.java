/*
 * Walks a view tree recursively and adds to a list the visible children that lie beyond a
 * reference rectangle in one focus direction. A child that passes the direction test is added if
 * it is focusable and is not a HorizontalScrollView or SearchView. Otherwise, if that child is a
 * group, its own children are tested against the same rectangle. Up and down also descend into
 * groups that reach past the rectangle.
 */
package com.privenex.focus;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SearchView;

import java.util.ArrayList;

public final class FocusCollector {
	
	/**
	 * r must hold screen coordinates as filled by getGlobalVisibleRect, and level only grows with
	 * depth. A direction other than the four FOCUS_ constants picks nothing.
	 */
	public static void collectFocusable(ViewGroup root, ArrayList<View> vector, int direction, Rect r, int level)
	{
		
		if(root == null || vector == null)
			return;
		
		ViewGroup child = null;
		View		iterView = null;
		Rect rNext = new Rect();
		int count = root.getChildCount();
		for(int i = 0; i < count; i++)
		{
			iterView = root.getChildAt(i);
			
			if(iterView.getVisibility() != View.VISIBLE)
				continue;

			if(!iterView.getGlobalVisibleRect(rNext))
				continue;
			
			boolean pick = false;
			boolean descend = false;
			switch(direction)
			{
				// Left and right also need vertical overlap with r. For example, r top 100 and
				// bottom 130 overlaps a child spanning 120 to 200.
				case View.FOCUS_LEFT :
					if(r.left >= rNext.left && r.bottom >= rNext.top && r.top <= rNext.bottom)
							pick = true;
					break;
				case View.FOCUS_RIGHT :
					if(r.right <= rNext.right && r.bottom >= rNext.top && r.top <= rNext.bottom)
							pick = true;
					break;
				case View.FOCUS_UP :
					if(r.top >= rNext.bottom)
							pick = true;
					else if(iterView instanceof ViewGroup && rNext.top < r.top)
							descend = true;
					break;
				case View.FOCUS_DOWN :
					if(r.bottom <= rNext.top)
							pick = true;
					else if(iterView instanceof ViewGroup && rNext.bottom > r.bottom)
							descend = true;
					break;
			}
			
			// Groups that fail the filter are not descended into, unless they reach past r
			// in the search direction.
			if(!pick && !descend)
				continue;
			
			// A picked view that is not focusable, or is an excluded widget, falls through to
			// recursion when it is a group, so its children are tested instead.
			if(pick && iterView.isFocusable()&& !(iterView instanceof HorizontalScrollView) && !(iterView instanceof SearchView))
				vector.add(iterView);
			else if(iterView instanceof ViewGroup)
			{
				child = (ViewGroup) iterView;
				collectFocusable(child, vector, direction, r, level + 1);
			}
		}
	}
	
}
