package com.privenex.uxcontrol.accessory;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SearchView;

import java.util.ArrayList;

public final class ViewFocusUtils 
{

	
	/**
	 * @brief Find the first visible focusable view - depth first algorithm
	 * @param curParent parent to search
	 * @return focusable view or null
	 */
	public static View findFocusableView(ViewGroup curParent) {
		Rect candy = new Rect();
		View child = null;
		
		if(curParent == null) return null;
				
		View candyView = null;
    	final int chillren = curParent.getChildCount();
        for(int i = 0; i < chillren; i++) {
        	child = curParent.getChildAt(i);
        	
    		// A view with no visible area on screen is skipped together with its whole subtree.
    		if(child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(candy)) 
    		{
	    		if(child instanceof ViewGroup) 
	    		{
	    			candyView = findFocusableView((ViewGroup)child);
					if(candyView != null) return candyView; // prefer a focusable descendant
					
					if(child.isFocusable())	return child;					
	    		}
	    		else
	    		{
	    			if(child.isFocusable())	return child;
	    		}
			}
       }

		return null;
    }

	
	/**
	 * @brief Collect focusable views in the given direction - depth first algorithm
	 * @param curParent parent to search
	 * @param proposalView list that receives the candidates
	 */
	
	public static void collectFocusableViews(ViewGroup curParent, 
			ArrayList proposalView,
			int direction, 
			Rect actArea, 
			int depth)
    {
  
		// A focusable candidate is added without descending, so focusables nested inside it are
		// not collected. A non-focusable group is searched only if it passes the direction test
		// itself.
		if(curParent == null || proposalView == null)	return;


		Rect candy = new Rect();
		View child = null;
		
    	final int chillren = curParent.getChildCount();
        for(int i = 0; i < chillren; i++) {
        	child = curParent.getChildAt(i);

        	if(child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(candy))
    		{    	
        		boolean isCandate = false;
        		switch(direction) {
        		// Left and right also need vertical overlap with actArea. With actArea
        		// (100,50,100,80), left accepts a view with left at most 100, top at most 80 and
        		// bottom at least 50. Up and down need the view fully past actArea, and any other
        		// direction adds nothing.
        		case View.FOCUS_LEFT:
        			isCandate = actArea.left >= candy.left &&
        			actArea.bottom >= candy.top && actArea.top <= candy.bottom; // visually moving
        			break;
        		case View.FOCUS_UP:
        			isCandate = actArea.top >= candy.bottom; // visually moving
        			break;
        		case View.FOCUS_RIGHT:
        			isCandate = actArea.right <= candy.right &&
        			actArea.bottom >= candy.top && actArea.top <= candy.bottom; // visually moving
        			break;
        		case View.FOCUS_DOWN:
        			isCandate = actArea.bottom <= candy.top; // visually moving
        		}
        		
        		if(isCandate) {
	        		if(child.isFocusable() &&
	        			!(child instanceof HorizontalScrollView) && // HorizontalScrollView is not a focus candidate
	        			!(child instanceof SearchView) // SearchView is not a focus candidate
	        		)	
	        		{
	        			proposalView.add(child);
	        		}
        			else if(child instanceof ViewGroup) 
        			{
						collectFocusableViews((ViewGroup)child, proposalView, direction, actArea, depth + 1);
	        		}
        		}
    		}
       }
    }

	/**
	 * True if any part of the view is visible on screen. The rect is discarded.
	 */
	public static boolean isVisibleOnScreen(View oFocus) 
	{
		Rect candy = new Rect();		
		return oFocus.getGlobalVisibleRect(candy);
	}
		
	
}
