/*
 * Dismisses its SpellSuggestionPopup; showPopup posts it 10 seconds after each show.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class SpellPopupDismissTask implements Runnable {
	final SpellSuggestionPopup popup; 
	
	SpellPopupDismissTask(SpellSuggestionPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void run() {
		popup.dismiss();
	}
}
