/*
 * Handler that turns a seek bar message into a brightness change: arg1 minus one goes to
 * ShapeManager, so arg1 1 sets 0 and arg1 100 sets 99.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ShapeManager;

final class IndexHandler extends Handler
{
    final ChartOptionPanel panel;

    IndexHandler(final ChartOptionPanel panel)
    {
    	super();
    	this.panel = panel;
    }

    @Override
	public void handleMessage(Message msg)
    {
    	int percent = msg.arg1;

		ShapeManager.getInstance().setBrightness(percent - 1);
    }
}
