/*
 * Dispatches panel messages. what 0 sets the ShapeManager float property named by fontNames[arg1 -
 * 1] to currentSize, and what 1 passes arg1 to applyLineSpacing. Other codes are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ShapeManager;

final class PanelMessageHandler extends Handler {
	final ChartEffectPanel panel;

	PanelMessageHandler(ChartEffectPanel chartpanel) {
		panel = chartpanel;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// arg1 is 1-based and must run from 1 to fontNames.length; for example, arg1 1 uses
			// fontNames[0].
			ShapeManager.getInstance().setFloatProperty(panel.fontNames[msg.arg1 - 1], panel.currentSize);
			break;

		case 1:
			panel.applyLineSpacing(msg.arg1);
			break;

		default:
			break;
		}
	}
}
