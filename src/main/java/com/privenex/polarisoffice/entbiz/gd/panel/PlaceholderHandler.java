/*
 * Seek bar message handler that keeps a reference to the chart option panel but never uses it;
 * handleMessage reads arg1 into a local and returns.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

// Receives seek bar messages without acting on them
final class PlaceholderHandler extends Handler
{
    final ChartOptionPanel panel;

    PlaceholderHandler(final ChartOptionPanel panel)
    {
    	super();
    	this.panel = panel;
    }

    @Override
	public void handleMessage(Message msg)
    {
    	int percent = msg.arg1;
    }
}
