/*
 * Message handler for the animation-add screen. Codes 1 and 2 call setViewMode with false and
 * true, 3 shows the static slide image, and 4 posts renderer event 5 with the show's start page,
 * calls setViewMode(true) and requests a GL frame; any other code is ignored.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SlideAnimationAddMessageHandler extends Handler {
	final SlideAnimationAddActivity activity;
	
	SlideAnimationAddMessageHandler(SlideAnimationAddActivity activity) {
      super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			this.activity.setViewMode(false);
			return;
		case 2:
			this.activity.setViewMode(true);
			return;
		case 3:
			this.activity.mSlideImage.setVisibility(View.VISIBLE);
         return;
		case 4:
			this.activity.mSlideGLImage.renderer.postEvent(5, this.activity.mSlideShowStartPage);
			this.activity.setViewMode(true);
			this.activity.mSlideGLImage.requestRender();
			return;
		}
	}
}
