package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

/**
 * Clears pictureIndex and the image selection, and reapplies the gradient direction unless
 * applyPickedColor returns true for the gradient color.
 */
final class PanelKitFillUpdateCallback implements Handler.Callback {
	final PanelKitFill fill;

	PanelKitFillUpdateCallback(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		fill.pictureIndex = 0;
		fill.resetImageSelection();
		if (!fill.applyPickedColor(fill.gradientColorPanel.color)) {
			fill.applyGradientDirection(false);
		}

		return true;
	}
}
