/*
 * Maps a clicked view's id to a pen mode number, resets the pen tool, sets that mode in the engine
 * and stores it in penMenu.penMode, which the popup dismiss listener reads back later. After the
 * switch, every click sets the pen size to 3 and closes the popup if one exists.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.office.evengine.EvInterface;

final class PenModeClickListener implements View.OnClickListener {
	final PdfPenToolbar penMenu;

	PenModeClickListener( PdfPenToolbar penMenu ) {
		this.penMenu = penMenu;
	}

	@Override
	public final void onClick( View v ) {

		// For example, id 134 sets mode 11 and stores 11. An id not listed here changes neither
		// the mode nor penMode, but still runs the steps below.
		switch( v.getId() ) {
		case 134:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 11, true );
			penMenu.penMode = 11;
			break;
		case 135:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 12, true );
			penMenu.penMode = 12;
			break;
		case 136:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 13, true );
			penMenu.penMode = 13;
			break;
		case 137:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 17, true );
			penMenu.penMode = 17;
			break;
		case 144:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 18, true );
			penMenu.penMode = 18;
			break;
		case 145:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 15, true );
			penMenu.penMode = 15;
			break;
		case 146:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 16, true );
			penMenu.penMode = 16;
			break;
		case 323:
			penMenu.resetPenTool();
			EvInterface.getInterface().ISetPenMode( 22, true );
			penMenu.penMode = 22;
			break;
		}

		EvInterface.getInterface().ISetPenSize( 3 );

		// Both the popup itself and the menu's own dismissPopup are called, and only when a popup
		// is present.
		if ( penMenu.popup != null ) {
			penMenu.popup.dismiss();
			penMenu.dismissPopup();
		}
	}
}
