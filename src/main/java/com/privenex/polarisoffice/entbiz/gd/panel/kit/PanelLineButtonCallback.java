/*
 * Handles the color panel's callback for a line button. It reads the chosen color, starts a new
 * thread that posts an empty message to the button's clickHandler, and sets the color on the
 * button.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

final class PanelLineButtonCallback implements Handler.Callback {
	
	final PanelLineButton button;
	
	PanelLineButtonCallback(PanelLineButton button) {
		this.button = button;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		int color = button.colorPanel.color;
		new Thread(new PanelLineButtonRunnable(this)).start();
		button.setColorValue(color);
		// Returning true marks the message as handled.
		return true;
	}
}
