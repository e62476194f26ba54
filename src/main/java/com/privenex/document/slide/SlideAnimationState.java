package com.privenex.document.slide;

import com.privenex.office.evengine.EvInterface;

/**
 * Page checks of the slide show: whether the show may move on from a page, whether a page's
 * thumbnail carries the hidden-slide mark, and whether a slide's video is played from the network.
 */
final class SlideAnimationState
{
	/**
	 * Only a page of the open document can be left for the next one.
	 */
	static boolean canLeavePage(int page)
	{
		return page >= 1 && page <= EvInterface.getInterface().IGetConfig().nTotalPages;
	}

	/**
	 * The slide (1-based) is hidden in the show.
	 */
	final boolean checkPosition(int page)
	{
		return EvInterface.getInterface().IGetIsSlideHide(page);
	}

	/**
	 * A video given by URL (http, https, rtsp, ...) rather than as a file.
	 */
	final boolean isExternalVideo(String path)
	{
		return path != null && path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
	}
}
