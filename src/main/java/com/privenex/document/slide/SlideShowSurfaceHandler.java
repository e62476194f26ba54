/*
 * Handles messages for SlideShowSurfaceView; message 0 with nonzero width and height reads the
 * frame bitmap's size and calls DebugLog.log, and every message is then passed to Handler's
 * default handling.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;

final class SlideShowSurfaceHandler extends Handler
{
	final SlideShowSurfaceView owner;

	SlideShowSurfaceHandler(SlideShowSurfaceView view)
	{
		this.owner = view;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// frameBitmap must be set whenever width and height are both nonzero, since its
				// size is read here.
				if ((this.owner.width != 0) && (this.owner.height != 0))
				{
					new StringBuilder("bitmap sizes are different mWidth=").append(this.owner.width)
							.append(" mHeight=").append(this.owner.height).append(" bitmapW=")
							.append(this.owner.frameBitmap.getWidth()).append(" bitmapH=").append(this.owner.frameBitmap.getHeight());
					DebugLog.log();
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
