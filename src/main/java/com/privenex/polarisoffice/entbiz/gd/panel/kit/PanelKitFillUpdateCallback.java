package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

/**
 * Clears pictureIndex and reapplies the gradient direction unless access$3500 returns true for the
 * gradient color.
 */
final class PanelKitFillUpdateCallback implements Handler.Callback {
	final PanelKitFill fill;

	PanelKitFillUpdateCallback(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		fill.pictureIndex = 0;
		PanelKitFill.access$3800(fill);
		if (!PanelKitFill.access$3500(fill, fill.gradientColorPanel.colorValue)) {
			fill.applyGradientDirection(false);
		}

		return true;
	}
}
