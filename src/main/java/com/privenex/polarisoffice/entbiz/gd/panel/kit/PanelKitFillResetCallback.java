/*
 * Resets the fill to a solid color: it clears both the picture index and the gradient index and
 * sends the solid panel's color to the image effect manager and to the fill listener.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ImageEffectManager;

final class PanelKitFillResetCallback implements Handler.Callback {
	final PanelKitFill fill;

	PanelKitFillResetCallback(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		fill.pictureIndex = 0;
		fill.gradientIndex = 0;
		ImageEffectManager.getInstance().setFillColor(fill.solidColorPanel.color);
		if (fill.fillListener != null) {
			fill.fillListener.applyValue(fill.solidColorPanel.color);
		}
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called for it.
		return true;
	}
}
