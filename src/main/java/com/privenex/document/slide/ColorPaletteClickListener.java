/*
 * Click handler for palette colour buttons that notifies the palette callback when a checked
 * button is clicked, unless the check-change listener has just sent that notification.
 */
package com.privenex.document.slide;

import android.os.Message;
import android.view.View;

import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonColorRadioButton;

final class ColorPaletteClickListener implements View.OnClickListener {
	final SlideAnimationAddColorPalette palette;

	ColorPaletteClickListener(SlideAnimationAddColorPalette palette) {
		this.palette = palette;
	}

	@Override
	public final void onClick(View v) {
		if (((CommonColorRadioButton)v).isChecked()) {
			if (this.palette.callback != null && !this.palette.notifyEnabled) {
				Message message = new Message();
				this.palette.callback.handleMessage(message);
			}
			// Reset after each click on a checked button, so the next click on it notifies again.
			this.palette.notifyEnabled = false;
		}
	}
}
