/*
 * Runs preview UI changes on the handler's thread, chosen by msg.what: showing the GL surface,
 * switching views either way, or finishing the activity; unknown codes are ignored.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SlidePreviewHandler extends Handler
{
	final SlidePreviewActivity activity;
	
	SlidePreviewHandler(SlidePreviewActivity slidepreviewactivity)
	{
		activity = slidepreviewactivity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 3:
			activity.glSurfaceView.setVisibility(View.VISIBLE);
			break;
		// Code 5 sets the render state, falls into code 2's view switch, then requests a render so
		// the new state is drawn after the switch.
		case 5:
			activity.glSurfaceView.renderer.setRenderState(2, 0);
			// fall through
		case 2:
			activity.switchView(true);
			if (msg.what == 5)
			{
				activity.glSurfaceView.requestRender();
				return;
			}
			break;
		case 1:
			activity.switchView(false);
			return;
		case 4:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
