package com.privenex.document.slide;

/**
 * Runnable that rebuilds and re-places the HyperLinkPopup by calling its refresh.
 */
final class PopupUpdateTask implements Runnable
{
	final HyperLinkPopup owner;

	PopupUpdateTask(HyperLinkPopup popup)
	{
		this.owner = popup;
	}
	
	@Override
	public final void run()
	{
		this.owner.refresh();
	}
}
