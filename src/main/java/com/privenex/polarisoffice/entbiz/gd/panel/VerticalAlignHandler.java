/*
 * Turns a message's arg1 into a vertical paragraph alignment and applies it through ParagraphApi.
 * The switch adds 4, so arg1 values 1, 2 and 3 give top, middle and bottom, and any other value
 * applies Alignment.NONE.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.Alignment;
import com.privenex.engine.api.font.ParagraphApi;

final class VerticalAlignHandler extends Handler
{
	final BulletPanel panel;

	VerticalAlignHandler(BulletPanel refPanel)
	{
		panel = refPanel;
	}
		
	@Override
	public final void handleMessage(Message message)
	{
		int align = message.arg1;

		Alignment eAlign = Alignment.NONE;
		
		switch(align + 4)
		{
		case 5:
		eAlign = Alignment.TOP;
		break;
		case 6:
		eAlign = Alignment.MIDDLE;
		break;
		case 7:
		eAlign = Alignment.BOTTOM;
		break;
		}
		ParagraphApi.getInstance().setAlignment(eAlign);
	}
}
