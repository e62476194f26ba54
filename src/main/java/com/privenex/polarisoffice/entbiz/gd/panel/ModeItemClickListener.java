/*
 * Click handler for up to nine mode buttons that passes one entry of SymbolPanel.modeIds to
 * panelController.selectSymbol. Which entry a button uses depends on owner.layoutMode. In mode 0,
 * buttons 1 to 9 use entries 0 to 8. In mode 1, button 5 is ignored and buttons 6 to 9 shift down
 * to entries 4 to 7. In mode 2, only buttons 1 to 4 and 7 respond, with entries 0 to 3 and 5. Any
 * other layoutMode, or an unlisted id, does nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ModeItemClickListener implements View.OnClickListener {

	final SymbolPanel owner;
	
	ModeItemClickListener(SymbolPanel parent) {
		owner = parent;
    }
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		// modeIds needs at least 9 entries in mode 0, 8 in mode 1 and 6 in mode 2 for these
		// indexes.
		if (owner.layoutMode == 0) {
			if (id == ViewIds.modeButton1) {
				owner.panelController.selectSymbol(owner.modeIds[0]);
			}
			else if (id == ViewIds.modeButton2) {
				owner.panelController.selectSymbol(owner.modeIds[1]);
			}
			else if (id == ViewIds.modeButton3) {
				owner.panelController.selectSymbol(owner.modeIds[2]);
			}
			else if (id == ViewIds.modeButton4) {
				owner.panelController.selectSymbol(owner.modeIds[3]);
			}
			else if (id == ViewIds.modeButton5) {
				owner.panelController.selectSymbol(owner.modeIds[4]);
			}
			else if (id == ViewIds.modeButton6) {
				owner.panelController.selectSymbol(owner.modeIds[5]);
			}
			else if (id == ViewIds.modeButton7) {
				owner.panelController.selectSymbol(owner.modeIds[6]);
			}
			else if (id == ViewIds.modeButton8) {
				owner.panelController.selectSymbol(owner.modeIds[7]);
			}
			else if (id == ViewIds.modeButton9) {
				owner.panelController.selectSymbol(owner.modeIds[8]);
			}
		}
		else if (owner.layoutMode == 1) {
			if (id == ViewIds.modeButton1) {
				owner.panelController.selectSymbol(owner.modeIds[0]);
			}
			else if (id == ViewIds.modeButton2) {
				owner.panelController.selectSymbol(owner.modeIds[1]);
			}
			else if (id == ViewIds.modeButton3) {
				owner.panelController.selectSymbol(owner.modeIds[2]);
			}
			else if (id == ViewIds.modeButton4) {
				owner.panelController.selectSymbol(owner.modeIds[3]);
			}
			else if (id == ViewIds.modeButton6) {
				// Button 6 takes entry 4 here because button 5 has no case in this mode.
				owner.panelController.selectSymbol(owner.modeIds[4]);
			}
			else if (id == ViewIds.modeButton7) {
				owner.panelController.selectSymbol(owner.modeIds[5]);
			}
			else if (id == ViewIds.modeButton8) {
				owner.panelController.selectSymbol(owner.modeIds[6]);
			}
			else if (id == ViewIds.modeButton9) {
				owner.panelController.selectSymbol(owner.modeIds[7]);
			}
		}
		else if (owner.layoutMode == 2) {
			if (id == ViewIds.modeButton1) {
				owner.panelController.selectSymbol(owner.modeIds[0]);
			}
			else if (id == ViewIds.modeButton2) {
				owner.panelController.selectSymbol(owner.modeIds[1]);
			}
			else if (id == ViewIds.modeButton3) {
				owner.panelController.selectSymbol(owner.modeIds[2]);
			}
			else if (id == ViewIds.modeButton4) {
				owner.panelController.selectSymbol(owner.modeIds[3]);
			}
			else if (id == ViewIds.modeButton7) {
				// Button 7 still takes entry 5 in this mode, so entry 4 is never chosen.
				owner.panelController.selectSymbol(owner.modeIds[5]);
			}
		}
	}
}
