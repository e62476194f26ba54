package com.privenex.office.docview.view;

import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;

// Re-lays out the surface when its size no longer matches the back bitmap.
final class SurfaceSizeHandler extends Handler
{
	final PhSurfaceView view;


    SurfaceSizeHandler(PhSurfaceView view)
    {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg)
    {
		// Relayout happens when either dimension differs from the bitmap and the surface size
		// is nonzero.
		if(view.surfaceWidth!=0 && view.surfaceHeight!=0 && (view.surfaceWidth != view.backBitmap.getWidth() || view.surfaceHeight != view.backBitmap.getHeight()))
		{
			try
			{
				new StringBuilder().append("Oops!! bitmap sizes are different mWidth=").append(view.surfaceWidth)
				.append(" mHeight=").append(view.surfaceHeight)
				.append(" bitmapW=").append(view.backBitmap.getWidth())
				.append(" bitmapH=").append(view.backBitmap.getHeight());
				DebugLog.trace();
			}
			catch(NullPointerException nne)
			{

			}
			// msg.arg1 and msg.arg2 are passed on unchanged as the last two arguments.
			view.onLayoutUpdate(view.surfaceWidth, view.surfaceHeight, msg.arg1, msg.arg2);
		}
	}
}
