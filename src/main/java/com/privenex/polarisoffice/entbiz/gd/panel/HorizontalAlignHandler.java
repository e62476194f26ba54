/*
 * Turns a message's arg1 into a horizontal paragraph alignment and applies it through
 * ParagraphApi, where 1 is left, 2 center and 3 right. Any other value still applies
 * Alignment.NONE.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.Alignment;
import com.privenex.engine.api.font.ParagraphApi;

final class HorizontalAlignHandler extends Handler
{
	final BulletPanel panel;

	HorizontalAlignHandler(BulletPanel refPanel)
	{
		panel = refPanel;
	}
		
	@Override
	public final void handleMessage(Message message)
	{
		int align = message.arg1;
		
		Alignment eAlign = Alignment.NONE;

		switch(align)
		{
		case 1:
		eAlign = Alignment.LEFT;
		break;
		case 2:
		eAlign = Alignment.CENTER;
		break;
		case 3:
		eAlign = Alignment.RIGHT;
		break;
		}

		ParagraphApi.getInstance().setAlignment(eAlign);
	}
}
