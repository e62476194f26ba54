package com.privenex.uxcontrol.accessory;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * FocusNavigator class
 *
 * Finds views in the activity window and in the action bar.
 */
public  class FocusNavigator 
{
	/**
	 * The DecorView is cached in rootView. Every parent walk below stops before reaching it.
	 */
	protected Activity activity = null;

	private View rootView     		 = null;
	private View actionBarContainer  = null;

	
	protected FocusNavigator(Activity activity)
	{
		this.activity = activity;
	}
	
	protected final View getRootView()
	{
		if(rootView == null)
			rootView = activity.getWindow().getDecorView();

		return rootView;
	}
	
	/**
	 * x and y are screen coordinates matched against global visible rects. They are truncated, so
	 * 10.9 becomes 10. Returns null without an activity.
	 */
	protected final View findViewAt(float x, float y) {
		View view = null;
		if(activity == null)	return null;

		if(rootView == null)
			rootView = activity.getWindow().getDecorView();

		view = findChildAt((ViewGroup)rootView, (int)x, (int)y);

		return view;
	}
	
	/**
	 * @brief Check view ancestor
	 */
	protected final boolean isViewWithin(int aid, View current)
	{
		if(rootView == null) rootView = activity.getWindow().getDecorView();
		
		View top = rootView.findViewById(aid);
		if(top == null)	return false;
		
		while(!current.equals(top)) {
			View parent = (View) current.getParent();
			// stop at the activity's DecorView or a detached branch
			if(parent == null || parent.equals(rootView))	break;
			
			current = parent;
		}
		
		return current.equals(top);
	}

	/**
	 * @brief Check whether the view is inside the action bar or the action context bar
	 */
	protected final boolean isInActionBar(View view)
	{
		if(rootView == null) rootView = activity.getWindow().getDecorView();
		
		final Resources res = activity.getResources();
		final int action_bar_container = res.getSystem().getIdentifier("action_bar_container", "id", "android");		
		final int action_context_bar = res.getSystem().getIdentifier("action_context_bar", "id", "android");

		if (view != null) {
			while (true) {
				final int vid = view.getId();
				if (vid == action_bar_container || vid == action_context_bar) { return true; }

				final View parent = (View) view.getParent();
				// stop at the activity's DecorView or a detached branch
				if (parent == null || parent.equals(rootView))   return false;

				view = parent;
			}
		}	

		return false;
	}


	
	/**
	 * @brief Find nearest Focusable view in the action bar
	 */
	public final View findNearestFocusable(int dirInternal, View curFocusView)
	{
		View nearView = null;

		ViewGroup viewContainer = null;
		View viewRoot = findActionContextBar((ViewGroup)getRootView());
		if(viewRoot != null && viewRoot.getVisibility()== View.VISIBLE)
		{
			viewContainer = (ViewGroup)viewRoot;
		}
		else
		{
			// Cached only once found, so a missing container is looked up again on the next call.
			if (actionBarContainer == null) {
				getRootView();
				final String key = "android:id/action_bar_container";
				actionBarContainer = activity.getWindow().getDecorView().findViewById(activity.getResources().getIdentifier(key, null, null));
			}
			new StringBuilder("++m_oActionBarRootView=").append(actionBarContainer);
			
			if(actionBarContainer == null ) return nearView;
			
			viewContainer = (ViewGroup)actionBarContainer;
		}

		Rect rect = new Rect();

		// defaultFocusRect
		if (curFocusView == null || !curFocusView.getGlobalVisibleRect(rect)) {
			viewContainer.getGlobalVisibleRect(rect);				
			rect.right = rect.left;
			rect.bottom = rect.top + 30; 				
		}

		ArrayList array = new ArrayList();

		ViewFocusUtils.collectFocusableViews(viewContainer, array, dirInternal, rect, 0);
		new StringBuilder("++ focusable  count=").append(array.size());

		Rect oTargetRect = new Rect();
		Rect oCompareRect = new Rect();
		Iterator iter = array.iterator();
		while(iter.hasNext()) {
			View v = (View) iter.next();
			// The current focus is never returned as its own neighbour.
			if(v.equals(curFocusView))	continue;

			// visually moving
			v.getGlobalVisibleRect(oTargetRect);

			if(nearView == null) {
				nearView = v;
				oCompareRect.set(oTargetRect);
				continue;
			}

			// The closest candidate along the direction wins: the largest right edge for left,
			// largest bottom for up, smallest left for right, smallest top for down. Ties keep the
			// earlier view, and other directions keep the first candidate.
			switch(dirInternal) {
			case View.FOCUS_LEFT:
				if(oCompareRect.right < oTargetRect.right) {
					nearView = v;
					oCompareRect.set(oTargetRect);					
				}
				break;
			case View.FOCUS_UP:
				if(oCompareRect.bottom < oTargetRect.bottom) {
					nearView = v;
					oCompareRect.set(oTargetRect);					
				}
				break;
			case View.FOCUS_RIGHT:
				if(oCompareRect.left > oTargetRect.left) {
					nearView = v;
					oCompareRect.set(oTargetRect);					
				}
				break;
			case View.FOCUS_DOWN:
				if(oCompareRect.top > oTargetRect.top) {
					nearView = v;
					oCompareRect.set(oTargetRect);					
				}
				break;
			}
		}
		new StringBuilder("++ focusable  nearView=").append(nearView);
		return nearView;
	}


	
	/**
	 * @brief Find the action context bar - depth first algorithm
	 * @param view parent to search
	 * @return the action context bar or null
	 */
	private View findActionContextBar(ViewGroup view)
	{
		// Depth first, children in order. Only groups are checked for the id, so a leaf with that
		// id is never returned.
		if(view == null) return null;
		
		final Resources res = android.content.res.Resources.getSystem();
		final int action_context_bar = res.getIdentifier("action_context_bar", "id", "android");
		
		if( view.getId() == action_context_bar) return view;			
		
		View child = null;
		final int C =  view.getChildCount();
		for(int i = 0; i < C; i++) {
			child = view.getChildAt(i);

			if(child instanceof ViewGroup) {
				child = findActionContextBar((ViewGroup)child);
				if(child != null)	return child;			
			}
		}

		return null;
	}

	/**
	 * @brief Find the visible child at a screen point - depth first algorithm
	 * @param curParent parent to search
	 * @return the deepest view containing the point, or null
	 */
	private View findChildAt(ViewGroup curParent, int x, int y) {
		Rect candy = new Rect();

		View child = null;
		// Later children draw on top, so scanning from the end returns the topmost hit.
		for(int i = curParent.getChildCount() - 1; i >= 0; i--) { // reverse children iterator
			child = curParent.getChildAt(i);
			
			if(child.getVisibility() == View.VISIBLE 
					&& child.getGlobalVisibleRect(candy)
					&& candy.contains(x, y))
			{
				if(child instanceof ViewGroup)
				{
					// Inside a ViewPager, only the page on screen under the point passes the
					// visible rect check above, whatever its child index.
					View candyView = findChildAt((ViewGroup)child, x, y);
					if(candyView != null) child = candyView; // prefer the deepest hit
				}
				return child;
			}
		}

		return null;
	}	
}
