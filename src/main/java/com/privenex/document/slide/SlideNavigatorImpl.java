package com.privenex.document.slide;

/**
 * Flings and taps of the show's gesture handlers turn the page.
 */
final class SlideNavigatorImpl implements SlideNavigator
{
	final SlideShowActivity activity;

	SlideNavigatorImpl(SlideShowActivity slideshowactivity)
	{
		activity = slideshowactivity;
	}

	@Override
	public void movePrevious()
	{
		activity.previousPage();
	}

	@Override
	public void moveNext()
	{
		activity.nextPage();
	}
}
