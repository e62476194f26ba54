/*
 * Reads the size wheel value. Only when it differs from defaultSize does it store the value,
 * refresh the size state and set the font size, so repeated messages at one size reach
 * ParagraphApi once.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontSizeUpdateHandler extends Handler {
	
	final private FontSizeButton button;
	
	FontSizeUpdateHandler(FontSizeButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int size = this.button.sizeWheel.getValue();
		if (!this.button.defaultSize.equals(size)) {
			this.button.defaultSize = size;
			this.button.updateSizeState();
			
			ParagraphApi.getInstance().setFontSize((float) size);
		}
	}
}
