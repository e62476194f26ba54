/*
 * Clears the temporary vertical shift set before the slide and gives the container its expanded
 * height, slideDistance.
 */
package com.privenex.document.extension.dictionary;

final class SlideEndRunnable implements Runnable 
{
	final SlideAnimationListener listener;
	
	SlideEndRunnable(SlideAnimationListener slideAnimationListener)
	{
		listener = slideAnimationListener;
	}
	
	@Override
	public final void run() 
	{
		listener.panel.container.setTranslationY(0);
		listener.panel.setPanelHeight(listener.panel.slideDistance);
	}
}
