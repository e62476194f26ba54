/*
 * Handler callback that applies the color button's current color as the paragraph highlight,
 * whatever the message contains.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontEffectMessageCallback implements Handler.Callback {
	
	final private FontEffectButton button;
	
	FontEffectMessageCallback(FontEffectButton button) {
		this.button = button;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		int color = this.button.colorButton.color;
		ParagraphApi.getInstance().setHighlight(color);
		// Returning true marks the message handled, so the Handler's own handleMessage is not
		// called.
		return true;
    }
}
