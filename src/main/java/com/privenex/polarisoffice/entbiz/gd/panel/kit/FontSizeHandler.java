/*
 * Turns a font-size preset message into a point size, posts it to the size wheel and applies it
 * through ParagraphApi. Nothing happens while panelData is null.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontSizeHandler extends Handler {
	
	final private FontSizeButton button;
	
	FontSizeHandler(FontSizeButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(this.button.panelData != null){
			int value = msg.arg1;
			int size = this.button.defaultSize;
			if (msg.what == 1) {
				// Presets 1 to 6 map to 12, 14, 20, 24, 32, 44 when panelType is 3, and to 9, 10,
				// 12, 14, 16, 20 otherwise. For example, panelType 3 with value 4 gives 24. Any
				// other value keeps defaultSize.
				size = this.button.panelType == 3 ? value == 1 ? 12 : value == 2 ? 14 : value == 3 ? 20 : value == 4 ? 24 : value == 5 ? 32 : value == 6 ? 44 : size : value == 1 ? 9 : value == 2 ? 10 : value == 3 ? 12 : value == 4 ? 14 : value == 5 ? 16 : value == 6 ? 20 : size;
			}
			this.button.postWheelSize(size);
			
			ParagraphApi.getInstance().setFontSize((float) size);
		}
	}
}
