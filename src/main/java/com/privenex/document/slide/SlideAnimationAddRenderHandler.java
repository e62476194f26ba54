/*
 * Handler that turns every message, whatever its code, into a render request on the animation-add
 * activity, run on the handler's thread.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

final class SlideAnimationAddRenderHandler extends Handler {
	final SlideAnimationAddActivity activity;
	
	SlideAnimationAddRenderHandler(SlideAnimationAddActivity addActivity) {
      super();
		this.activity = addActivity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		this.activity.requestRendering();
	}
}
