/*
 * Runs UI updates for SlideTransitionActivity by message code: 1 and 2 call setSurfaceHidden with
 * false and true, 3 shows the slide show view, and 8 updates the page controls. Codes 5, 6 and 7
 * form a chain in which each lower code also does the work of the higher ones.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.PageMove;

final class TransitionHandler extends Handler
{
	final SlideTransitionActivity owner;

	TransitionHandler(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
    	switch (msg.what)
    	{
    	case 3:
    		this.owner.slideShowSurfaceView.setVisibility(View.VISIBLE);
    		break;
    	case 5:
    		this.owner.loadTransitionSettings();
    		this.owner.updateTransitionSelection();
    		this.owner.updateCheckBoxes();
    		// If the current page lacks the PAGE flag, the renderer gets event 5 for that page,
    		// the surface is hidden and a frame is rendered.
    		if (!SlideApi.getInstance().checkSlideFlag(PageMove.PAGE, this.owner.currentPage))
    		{
    			this.owner.glSurfaceView.renderer.postEvent(5, this.owner.currentPage);
    			this.owner.setSurfaceHidden(true);
    			this.owner.glSurfaceView.requestRender();
    		}
    		// fall through
    	case 6:
    		// Reached by 5 and 6; both then go on to set the header page number.
    		this.owner.postUiUpdate();
    		// fall through
    	case 7:
    		this.owner.headerText.setText(Integer.toString(this.owner.currentPage));
    		break;
    	case 8:
    		this.owner.updatePageControls();
    		break;
    	case 1:
    		this.owner.setSurfaceHidden(false);
    		break;
    	case 2:
    		this.owner.setSurfaceHidden(true);
    		break;
    	default:
    		break;
    	}
	}
}
