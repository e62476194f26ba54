/*
 * Runs the external-display activity's queued commands on the looper of the thread that created
 * it: message 1 resets display state and reapplies the engine effect set, 2 refreshes the note
 * text, 3 deletes pen data and finishes, and 4 shows the note layout, then refreshes it.
 */
package com.privenex.document.slide.dualview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class ExternalDisplayHandler extends Handler
{
	final SlideShowExternalDisplayActivity activity;
	
	ExternalDisplayHandler(SlideShowExternalDisplayActivity act)
	{
		super();
		activity = act;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:
			{
				SlideShowExternalDisplayActivity.resetDisplayState(activity);
				
				Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				// Fills the effect set with the default display's size, the start page and the
				// external surface's size, sets the page field to 0, then applies it;
				// ScreenSizeListenerImpl does the same with the sizes it is given.
				TransitionTiming t1 = SlideApi.getInstance().getEffectSet();
				t1.duration = display.getWidth();
				t1.delay = display.getHeight();
				t1.speed = activity.startPage;
				t1.effectIndex = activity.externalSurface.getWidth();
				t1.repeatCount = activity.externalSurface.getHeight();
				t1.startPage = 0;
	
				if (Build.VERSION.SDK_INT >= 17)
					t1.autoAdvance = false;
				else
					t1.autoAdvance = true;
				SlideApi.getInstance().applyEffectSet(t1);
				break;
			}
			case 2:
				activity.updateNoteText();
				break;
			case 3:
				activity.engineInterface.IDeletePenDataForSlideShow();
				activity.finishWithResult();
				break;
			case 4:
				activity.noteLayout.setVisibility(View.VISIBLE);
				activity.updateNoteText();
				break;
		}
	}
}
