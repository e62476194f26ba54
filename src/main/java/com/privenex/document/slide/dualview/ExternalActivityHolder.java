/*
 * Gesture listener that only keeps the slide-show activity and declares no methods itself.
 */
package com.privenex.document.slide.dualview;

final class ExternalActivityHolder implements GestureListener
{
	final SlideShowExternalDisplayActivity activity;
	
	ExternalActivityHolder(SlideShowExternalDisplayActivity act)
	{
		super();
		activity = act;
	}
}
