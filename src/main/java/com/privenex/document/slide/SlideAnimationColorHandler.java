/*
 * Handler callback run when the palette reports a colour choice on the animation-add screen: it
 * stores the selected colour, applies the master layout with END_WAITING, disables the palette and
 * refreshes the preview.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.WaitState;

final class SlideAnimationColorHandler implements Handler.Callback {
	final SlideAnimationAddActivity activity;
	
	SlideAnimationColorHandler(SlideAnimationAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean handleMessage(Message message) {
		this.activity.nColor = this.activity.mColorPalet.getSelectedColor();
		SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
		this.activity.mColorPalet.setEnabled(false);
		this.activity.setPreview();
		// Returning true marks the message handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}
}
