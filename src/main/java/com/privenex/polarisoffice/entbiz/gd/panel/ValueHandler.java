/*
 * Seek bar handler that sets the shadow offset for the panel's current chartKind to arg1 minus
 * one, e.g. arg1 5 gives offset 4.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ShapeManager;

final class ValueHandler extends Handler
{
    final ChartOptionPanel panel;

    ValueHandler(final ChartOptionPanel panel)
    {
    	super();
    	this.panel = panel;
    }

    @Override
	public void handleMessage(Message msg)
    {
    	int percent = msg.arg1;

    	ShapeManager.getInstance().setShadowOffset( panel.chartKind, percent-1 );
    }
}
