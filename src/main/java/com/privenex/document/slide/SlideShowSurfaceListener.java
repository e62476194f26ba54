/*
 * Surface listener for the slide show activity that logs each size report and, unless the activity
 * is finishing, posts UI messages: 3 when the page size arrives and 6 whenever the slide API
 * reports a modification. A screen change also forwards the new size when layoutButtons returns
 * true and marks a GL sync as pending.
 */
package com.privenex.document.slide;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.animation.SlideApi;

final class SlideShowSurfaceListener implements SlideSizeListener {
	final SecSlideShowActivity activity;
	
	SlideShowSurfaceListener(SecSlideShowActivity activity) {
		this.activity = activity;
	} 
	
	@Override
   public final void onPageSizeChanged(int pageWidth, int pageHeight) {
		StringBuilder stringBuilder1 = new StringBuilder();
		stringBuilder1.append("SlideShowSurfaceViewListener::onSurfaceCreated() width = ");
		stringBuilder1.append(pageWidth);
		stringBuilder1.append("height = ");
		stringBuilder1.append(pageHeight);
		DebugLog.log();
		// Nothing is posted once the activity is finishing, so its handler gets no new work during
		// shutdown.
		if (!this.activity.isFinishing()) {
			this.activity.uiHandler.sendEmptyMessage(3);
			if (SlideApi.getInstance().isModified()) {
				this.activity.uiHandler.sendEmptyMessage(6);
			}
		}
	}
	
	@Override
   public final void onScreenChanged(int width, int height) {
		StringBuilder stringBuilder2 = new StringBuilder();
		stringBuilder2.append("SlideShowSurfaceViewListener::onSurfaceChanged() width = ");
		stringBuilder2.append(width);
		stringBuilder2.append("height = ");
		stringBuilder2.append(height);
		DebugLog.log();
		if (!this.activity.isFinishing()) {
			if (SlideApi.getInstance().isModified()) {
				this.activity.uiHandler.sendEmptyMessage(6);
			}
			// changeScreen gets the new size, with first argument 1, only when layoutButtons
			// returns true.
			if (this.activity.layoutButtons()) {
				this.activity.changeScreen(1, width, height);
			}
			// Set on every screen change while not finishing, whether or not changeScreen ran.
			this.activity.glSyncPending = true;
		}
	}
}
