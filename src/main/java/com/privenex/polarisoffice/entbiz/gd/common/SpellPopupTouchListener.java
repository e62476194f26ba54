/*
 * Touch listener on the popup's content layout. An event with action code 0x4 dismisses the popup,
 * and returning false leaves every event unconsumed.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.MotionEvent;
import android.view.View;

final class SpellPopupTouchListener implements View.OnTouchListener {
	final SpellSuggestionPopup popup; 
	
	SpellPopupTouchListener(SpellSuggestionPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == 0x4) {
			popup.dismiss();
		}
		return false;
	}
}
