/*
 * Chooses the view that keyboard focus should move to from a given view in one of the four
 * directions. It picks a root group, which is the innermost first-child group under the window's
 * decor view, or the action bar container when that group is missing or hidden. It then collects
 * candidates with FocusCollector and keeps the one whose near edge is closest along the direction.
 * The decor view and the action bar container are looked up once and cached.
 */
package com.privenex.focus;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FocusNavigator {
	
	protected Activity 	activity 			= null;
	private View 		decorView 			= null;
	private View 		actionBarContainer	= null;
	
	protected FocusNavigator(Activity activity)
	{
		this.activity = activity;
	}
	
	private View getDecorView()
	{
		if(decorView == null)
			decorView = activity.getWindow().getDecorView();
		return decorView;
	}
	
	/**
	 * Follows only the first ViewGroup child at each level, returning the deepest group on that
	 * chain. It returns null when root is null or has no group children.
	 */
	private View findNestedViewGroup(ViewGroup root)
	{
		View nestedRoot = null;
		
		if(root != null)
		{
			ViewGroup child = null;
			int count = root.getChildCount();
			for(int i=0; i < count; i++)
			{
				View newRoot = root.getChildAt(i);
				if(newRoot instanceof ViewGroup)
				{
					child = (ViewGroup)newRoot;
					nestedRoot = findNestedViewGroup(child);
					if(nestedRoot == null)
						nestedRoot = child;
					break;
				}
			}
		}
		return nestedRoot;
	}
	
	/**
	 * Returns null when there is neither a visible content root nor an action bar container, or
	 * when no candidate other than view is collected.
	 */
	public final View findNextFocus(int direction, View view)
	{
		ViewGroup root;
		View currentRoot = findNestedViewGroup((ViewGroup)getDecorView());
		 
		if(currentRoot == null || currentRoot.getVisibility() != View.VISIBLE)
		{
			// While the cached container is null, the lookup is retried on each call.
			if(actionBarContainer == null)
				actionBarContainer = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier("android:id/action_bar_container", null, null));
			
			if(actionBarContainer != null)
				root = (ViewGroup)actionBarContainer;
			else
				return null;
		}
		else
		{
			root = (ViewGroup)currentRoot;
		}
		
		Rect r = new Rect();
		View winner = null;
		// This branch is empty because getGlobalVisibleRect has already filled r with the view's
		// screen rectangle.
		if(view != null && view.getGlobalVisibleRect(r))
		{
        	
        }
        else
        {
        	// No visible rect for the given view: use a thin strip at the root's top-left edge
        	root.getGlobalVisibleRect(r);
        	// The strip is zero wide and 30 pixels tall. For example, a root at (0,100) gives r =
        	// (0,100,0,130).
        	r.right = r.left;
    		r.bottom = r.top + 30;
        }
		
		Rect currentRect = new Rect();
		Rect winnerRect = new Rect();
		
		ArrayList<View> focusables = new ArrayList<View>();
		
		FocusCollector.collectFocusable(root, focusables, direction, r, 0);
		
		int count = focusables.size();
		
		View iterView;
		for(int i=0; i < count; i++)
		{
			iterView = focusables.get(i);
			if(iterView.equals(view))
				continue;
			
			iterView.getGlobalVisibleRect(currentRect);
			// The first candidate wins by default. Later candidates replace it only when strictly
			// closer, so on a tie the earlier one in tree order stays.
			if(winner == null)
			{
				winner = iterView;
				winnerRect.set(currentRect);
				continue;
			}
			
			switch(direction)
			{
				case View.FOCUS_LEFT :
					// For left, the largest right edge wins. For example, right edges 200 and 350
					// give 350, the candidate nearest r.
					if(winnerRect.right < currentRect.right)
					{
						winner = iterView;
						winnerRect.set(currentRect);
					}
					break;
				case View.FOCUS_RIGHT :
					if(winnerRect.left > currentRect.left)
					{
						winner = iterView;
						winnerRect.set(currentRect);
					}
					break;
				case View.FOCUS_UP :
					if(winnerRect.bottom < currentRect.bottom)
					{
						winner = iterView;
						winnerRect.set(currentRect);
					}
					break;
				case View.FOCUS_DOWN :
					if(winnerRect.top > currentRect.top)
					{
						winner = iterView;
						winnerRect.set(currentRect);
					}
					break;
			}
		}
		
		return winner;
	}
}
