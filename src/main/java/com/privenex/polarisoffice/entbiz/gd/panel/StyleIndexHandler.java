/*
 * Seek bar handler for shadow blur: a message from the first seek bar uses type 0 and one from the
 * second type 1, each with arg1 minus one, so arg1 10 sets 9. Messages with any other what are
 * ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class StyleIndexHandler extends Handler
{
    final ChartOptionPanel panel;

    StyleIndexHandler(final ChartOptionPanel panel)
    {
    	super();
    	this.panel = panel;
    }

    @Override
	public void handleMessage(Message msg)
    {
    	int percent = msg.arg1;
    	if(	msg.what == ViewIds.firstSeekBar ||
    		msg.what == ViewIds.secondSeekBar )
    	{
    		int type = -1;
    		if(msg.what == ViewIds.firstSeekBar)
    			type = 0;
    		else if(msg.what == ViewIds.secondSeekBar)
    			type = 1;
    		ShapeManager.getInstance().setShadowBlur(type, percent -1);
    	}
    }
}
