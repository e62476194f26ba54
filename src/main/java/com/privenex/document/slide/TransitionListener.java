/*
 * Handles size changes for the slide transition screen: a page size change resizes the engine
 * screen and the GL renderer and requests a frame, while a screen change moves to the page and
 * marks the renderer dirty.
 */
package com.privenex.document.slide;

import android.view.View;

import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.WaitState;

final class TransitionListener implements SlideSizeListener
{
	final SlideTransitionActivity owner;

	TransitionListener(SlideTransitionActivity activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onPageSizeChanged(int width, int height)
	{
		this.owner.evInterface.IChangeScreen(1, width, height, 0);
		this.owner.glSurfaceView.renderer.setSurfaceSize(width, height);
		this.owner.glSurfaceView.requestRender();
	}
	
	@Override
	public final void onScreenChanged(int width, int height)
	{
		// Moves to the page first, so the dirty renderer and any master layout work apply to it.
		this.owner.gotoPage();
		// setDirty 는 정적 메서드이다.
		this.owner.glSurfaceView.renderer.setDirty(true);
		// The master layout applies only while the slide show view is not visible.
		if (this.owner.slideShowSurfaceView.getVisibility() != View.VISIBLE)
		{
			SlideApi.getInstance().applyMasterLayout(WaitState.END_WAITING);
		}
	}
}
