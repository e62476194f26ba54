/*
 * Closes the preset popup when a touch lands outside it.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

final class PresetPopupTouchListener implements View.OnTouchListener {
   final SlideAnimationPresetPopup popup;

	PresetPopupTouchListener(SlideAnimationPresetPopup popup) {
      this.popup = popup;
	}

	@Override
   public final boolean onTouch(View view, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
         this.popup.dismiss();
      }
      // Returning false leaves the event unconsumed, so other handling of the touch still runs.
      return false;
   }
}
