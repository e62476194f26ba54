/*
 * Animation listener for the horizontal slide list. When an animation ends, it clears the
 * animating view and sends the next drag message to the list's handler, so the list moves from the
 * animation on to beginDrag.
 */
package com.privenex.document.slide;

import android.view.animation.Animation;

import com.privenex.base.DebugLog;

/**
 * class		: HorizontalAnimationListener
 * purpose		: listen to animation
 */
final class HorizontalAnimationListener implements Animation.AnimationListener {
	final SlideDragNDropHorizontalListView listView;
	
	/**
	 * constructor
	 * @param list : SlideDragNDropHorizontalListView
	 */
	HorizontalAnimationListener(SlideDragNDropHorizontalListView list) {
	    listView = list;
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
	    DebugLog.trace();
	    // animatingView may already be null, so clearAnimatingView is reached only when a view is
	    // set.
	    if(listView.animatingView != null) {
	        listView.animatingView.clearAnimation();
	        SlideDragNDropHorizontalListView.clearAnimatingView(listView);
	    }
	    // This is sent on every animation end, even when no view was animating;
	    // HorizontalDragHandler maps MSG_ANIMATE to beginDrag.
	    listView.handler.sendEmptyMessage(SlideDragNDropHorizontalListView.MSG_ANIMATE);
	}
	
	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	    DebugLog.trace();
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
	    DebugLog.trace();
	}
}
