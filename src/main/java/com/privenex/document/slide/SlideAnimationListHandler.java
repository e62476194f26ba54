/*
 * Passes each message's code to the drag-and-drop list view's beginPress after the base Handler's
 * default handling; listView must be a SlideAnimationDragNDropListView or the cast throws.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

final class SlideAnimationListHandler extends Handler {
	final SlideAnimationListActivity activity;
	
	SlideAnimationListHandler(final SlideAnimationListActivity activity) {
      super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		((SlideAnimationDragNDropListView)this.activity.listView).beginPress(message.what);
	}
}
