/*
 * On any message, whatever its what, passes the color panel's current color to applyWidth on the
 * line button.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

final class PanelLineButtonHandler extends Handler {
	
	final PanelLineButton button;
	
	PanelLineButtonHandler(PanelLineButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int color = button.colorPanel.color;
		button.applyWidth(color);
	}
}
