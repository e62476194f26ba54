/*
 * Posted by showFor with a 300 ms delay; it builds and shows the popup from the pending rect and
 * suggestions.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class SpellPopupShowTask implements Runnable {
	final SpellSuggestionPopup popup; 
	
	SpellPopupShowTask(SpellSuggestionPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final void run() {
		popup.prepareAndShow();
	}
}
