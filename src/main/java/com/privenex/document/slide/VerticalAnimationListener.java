package com.privenex.document.slide;

import android.view.animation.Animation;

import com.privenex.base.DebugLog;

/**
	 * class		: VerticalAnimationListener
	 * purpose		: listen to animation
	 */
final class VerticalAnimationListener implements Animation.AnimationListener {
	final SlideDragNDropListView listView;
	
	/**
	 * constructor
	 * @param slideList : SlideDragNDropListView
	 */
	VerticalAnimationListener(SlideDragNDropListView slideList) {
	    listView = slideList;
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
	    DebugLog.trace();
	    // animatedView may be null; when set, its animation is cleared before the field
	    // is reset.
	    if(listView.animatedView != null) {
	        listView.animatedView.clearAnimation();
	        listView.animatedView = null;
	    }
	    // MSG_LONG_PRESS follows every animation end, so enterDragMode runs again unless the
	    // handler drops it while busy, editing or drag is disabled.
	    listView.handler.sendEmptyMessage(SlideDragNDropListView.MSG_LONG_PRESS);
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
