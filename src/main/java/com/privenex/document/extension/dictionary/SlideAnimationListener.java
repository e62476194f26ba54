/*
 * When the expanded portrait slide ends, posts SlideEndRunnable to the container's queue. The
 * translation reset and height change then run after this animation callback returns.
 */
package com.privenex.document.extension.dictionary;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener
{
	final ExtraPanel panel;
	
	SlideAnimationListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}

	@Override
	public final void onAnimationStart(Animation animation) 
	{
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) 
	{
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		panel.container.post(new SlideEndRunnable(this));
	}
}
