/*
 * Makes the three radio groups of a colour palette act as one group: when a button is checked, its
 * colour becomes the palette's selection and the other groups are cleared.
 */
package com.privenex.document.slide;

import android.os.Message;
import android.view.ViewParent;
import android.widget.CompoundButton;

import com.privenex.polarisoffice.entbiz.gd.panel.kit.CommonColorRadioButton;

final class ColorPaletteCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SlideAnimationAddColorPalette palette;
	
	ColorPaletteCheckListener(SlideAnimationAddColorPalette palette) {
		this.palette = palette;
	}
	
	@Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
		ViewParent parent = button.getParent();
		if (checked) {
			// The previous selectedColor is kept in checkedIndex before it is overwritten.
			this.palette.checkedIndex = this.palette.selectedColor;
			this.palette.selectedColor = ((CommonColorRadioButton)button).getColor();
			
			// Clearing each group that does not own this button leaves this button's group as the
			// only one with a checked button; colorGroups must hold at least three groups.
			if (parent != palette.colorGroups[0]) {
				palette.colorGroups[0].clearCheck();
         }
			if (parent != palette.colorGroups[1]) {
				palette.colorGroups[1].clearCheck();
         }
			if (parent != palette.colorGroups[2]) {
				palette.colorGroups[2].clearCheck();
         }
			// The callback fires only while listening; notifyEnabled is set first so
			// ColorPaletteClickListener, which tests that flag, does not notify a second time for
			// the same press.
			if (this.palette.listening && this.palette.callback != null) {
				this.palette.notifyEnabled = true;
				Message message = new Message();
				this.palette.callback.handleMessage(message);
			}
		}
	}
}
