package com.privenex.document.slide;

/**
 * Runnable that dismisses its HyperLinkPopup; showTooltip posts it 2500 ms after each show.
 */
final class PopupDismissTask implements Runnable
{
    final HyperLinkPopup owner;
    
    PopupDismissTask(HyperLinkPopup popup)
    {
        this.owner = popup;
    }

    @Override
    public final void run()
    {
        this.owner.dismiss();
    }
}
