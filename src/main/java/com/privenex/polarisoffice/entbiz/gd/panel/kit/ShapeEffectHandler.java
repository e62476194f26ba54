/*
 * Applies chart and shape effect messages: msg.what picks the operation and arg1 carries its
 * value. Cases 1 and 2 both set the chart subtype and refresh the side-wall group. Case 4 sets the
 * chart effect and case 5 the shape outline, each then showing its own panel. Other codes are
 * ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ChartController;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShapeEffectHandler extends Handler {
	
	final private ShapeEffectButton button;
	
	ShapeEffectHandler(ShapeEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			ChartController.getInstance().setChartSubType(msg.arg1);
			this.button.updateSideWallGroup();
			break;
		}
		case 2: {
			ChartController.getInstance().setChartSubType(msg.arg1);
			this.button.updateSideWallGroup();
			break;
		}
		case 4: {
			ChartController.getInstance().setChartEffect(msg.arg1);
			this.button.showPanel(ViewIds.chartEffectPanel);
			break;
		}
		case 5: {
			ImageEffectManager.getInstance().setShapeOutline(msg.arg1);
			this.button.showPanel(ViewIds.shapeOutlinePanel);
			break;
		}
		}
    }
}
