/*
 * Reacts to slide-show size changes by passing the new screen size to the engine; on page size
 * changes it also resets display state and reapplies the effect set.
 */
package com.privenex.document.slide.dualview;

import android.os.Build;

import com.privenex.document.slide.SlideSizeListener;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.TransitionTiming;

final class ScreenSizeListenerImpl implements SlideSizeListener
{
	final SlideShowExternalDisplayActivity activity;
	
	ScreenSizeListenerImpl(SlideShowExternalDisplayActivity act)
	{
        super();
		activity = act;
	}
	
	@Override
	public final void onPageSizeChanged(int width, int height)
	{
		// Skipped entirely when isPpsFile is set, so such files get neither the screen change nor
		// the effect set here.
		if (!activity.isPpsFile)
		{
			SlideShowExternalDisplayActivity.resetDisplayState(activity);
			
			activity.engineInterface.IChangeScreen(1, width, height, 0);
			TransitionTiming t1 = SlideApi.getInstance().getEffectSet();
			t1.duration = width;
			t1.delay = height;
			t1.speed = activity.startPage;
			t1.effectIndex = activity.externalSurface.getWidth();
			t1.repeatCount = activity.externalSurface.getHeight();
			t1.startPage = 0;
			if (Build.VERSION.SDK_INT >= 17)
				t1.autoAdvance = false;
			else
				t1.autoAdvance = true;
			SlideApi.getInstance().applyEffectSet(t1);
		}		
	}
	
	@Override
	public final void onScreenChanged(int width, int height)
	{
		// Screen changes only resize the engine and leave the effect set as it is.
		activity.engineInterface.IChangeScreen(1, width, height, 0);
	}
}
