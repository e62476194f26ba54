/*
 * Handles border-style messages from three border button rows. arg1 is the 1-based style and arg2
 * == 1 means selected. Selecting clears the partner row, so one style stays selected across the
 * primary and secondary rows, then applies the style through ParagraphApi. Deselecting hides the
 * border panel, deselects buttonFirst index 2 and applies border value 0.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontEffectHandler extends Handler {
	
	final private FontEffectButton button;
	
	FontEffectHandler(FontEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int value = msg.arg1;
		switch (msg.what) {
		case 31: {
			this.button.primaryButton.clearSelection();
			// With no secondaryButton, a selection also falls to the off branch.
			if (1 == msg.arg2 && this.button.secondaryButton != null) {
				this.button.secondaryButton.clearSelection();
				this.button.primaryButton.selectButton(msg.arg1 - 1);
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(msg.arg1), true);
			} else {
				this.button.buttonFirst.deselectButton(2);
				this.button.showBorderPanel(false, 0);
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(0), false);
			}
			break;
		}
		case 32: {
			this.button.secondaryButton.clearSelection();
			if (1 == msg.arg2) {
				this.button.primaryButton.clearSelection();
				this.button.secondaryButton.selectButton(msg.arg1 - 1);
				// Secondary styles are offset by 5 in the border value: arg1 1 gives
				// getBorderValue(6).
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(msg.arg1 + 5), true);
			} else {
				this.button.buttonFirst.deselectButton(2);
				this.button.showBorderPanel(false, 0);
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(0), false);
			}
			break;
		}
		case 33: {
			// The sheetButton row has no partner row, and turning it off leaves the border panel
			// and buttonFirst unchanged.
			if (1 == msg.arg2) {
				this.button.sheetButton.clearSelection();
				this.button.sheetButton.selectButton(value - 1);
				
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(msg.arg1), true);
			} else {
				ParagraphApi.getInstance().setBorderLine(this.button.getBorderValue(0), false);
			}
			break;
		}
		}
	}
}
