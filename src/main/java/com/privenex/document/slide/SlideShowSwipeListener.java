/*
 * Turns a horizontal swipe on the slide show into navigation: a swipe to the right goes to the
 * previous page and a swipe to the left requests close.
 */
package com.privenex.document.slide;

import android.view.MotionEvent;
import android.view.View;

final class SlideShowSwipeListener implements View.OnTouchListener
{
	final SlideShowActivity	activity;

	private float downX;

	private float deltaX;

	SlideShowSwipeListener(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean result = false;
		// In a local presentation, swipes count only in presenter mode; in all other cases they
		// always count.
		if ((activity.isLocalPresentation() ? activity.isPresenterMode() : true))
		{
    		activity.pageIndicator.setFocusable(false);
			activity.pageIndicator.clearFocus();
	    	switch (event.getAction())
	    	{
	    	case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				break;
	    	
	    	case MotionEvent.ACTION_UP:
	    		deltaX = event.getX() - downX;
	    		// A swipe needs more than 40 pixels: down at 100 and up at 150 gives 50, a
	    		// previous-page swipe, while any delta from -40 to 40 does nothing.
	    		if (deltaX > 40)
	    		{
	    			// With GLES on and the engine waiting, paging is skipped; if the loading view
	    			// is shown, the slide show view is hidden instead.
	    			if (activity.useGles == false || activity.engine.IIsWaiting() == false)
	    			{
	    				activity.previousPage();
	    			} 
					else if (activity.loadingShown)
					{
	    				activity.hideSlideShowView(true);
	    			}
	    			
	    		}
	    		else if (deltaX < -40)
	    		{
	    			if (activity.useGles == false || activity.engine.IIsWaiting() == false)
	    				activity.requestClose();
	    		}
	    		break;
	    	}
		}
		
		// The event is never consumed, so the view's own touch handling still runs.
		return result;
	}

}
