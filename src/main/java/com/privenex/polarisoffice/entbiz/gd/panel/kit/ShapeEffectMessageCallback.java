/*
 * Handler callback for a chart subtype message. When toggle index is 0, it disables the effect
 * buttons. Otherwise it enables them and reapplies the selected effect. In both cases it then sets
 * the subtype from arg1.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ChartController;

final class ShapeEffectMessageCallback implements Handler.Callback {
	
	final private ShapeEffectButton button;
	
	ShapeEffectMessageCallback(ShapeEffectButton button) {
		this.button = button;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// The effect is reapplied before the subtype is set, because setChartSubType is the last
		// call in both branches.
		if (this.button.toggle.getSelectedIndex() == 0) {
			this.button.buttonPanel.setButtonEnabled(1, false);
			this.button.buttonPanel.setAllEnabled(false);
		} else {
			this.button.buttonPanel.setAllEnabled(true);
			ChartController.getInstance().setChartEffect(this.button.buttonPanel.getSelectedIndex());
		}
		ChartController.getInstance().setChartSubType(msg.arg1);
		return true;
	}
}
