/*
 * On any message, when the panel's spin wheel is enabled, sends its value to ShapeManager as the
 * soft edge size and unchecks numberFormatCheck. The message itself is ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ShapeManager;

final class ClearHandler extends Handler {

	final ChartEffectPanel panel;

	ClearHandler(ChartEffectPanel chartEffectPanel) {
		this.panel = chartEffectPanel;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (panel.spinWheel.isEnabled()) {
			ShapeManager.getInstance().setSoftEdgeSize(panel.spinWheel.getValue());
			panel.numberFormatCheck.setChecked(false);
		}
	}
}
