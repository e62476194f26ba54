/*
 * Dispatches list-panel messages by what. Whats 1 to 4 select a button in the matching bullet
 * image group and apply a bullet, number or multi-level style. What 5 applies an outline level and
 * leaves the other selections untouched.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

final class PanelKitListHandler extends Handler {
	
	final PanelKitList list;
	
	PanelKitListHandler(PanelKitList panelKitList) {
		this.list = panelKitList;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// In case the message is the base bullet select message, not clearSelection
		if (msg.what != 5) {
			list.bulletImageOne.clearSelection();
			list.bulletImageTwo.clearSelection();
			list.bulletImageThree.clearSelection();
			list.bulletImageFour.clearSelection();

			list.bulletToggle.setSelected(false);
			list.listImagesHidden(false);
		}
		
		switch (msg.what) {
		case 1:
			int nIndex = msg.arg1;
			// arg1 is 1-based, while selectButton takes a 0-based position, so arg1 1 selects the
			// first button.
			list.bulletImageOne.selectButton(msg.arg1 - 1);
			list.applyBullet(nIndex);
			// The bullet case passes false to listImagesHidden, while the number and multi-level
			// cases pass true.
			list.listImagesHidden(false);
			break;
		case 2:
			nIndex = msg.arg1;
			list.bulletImageTwo.selectButton(msg.arg1 - 1);
			list.applyNumber(nIndex);
			list.listImagesHidden(true);
			break;
		case 3:
			// Group three's numbers continue after group two's: with five buttons in group two,
			// arg1 2 gives number index 7.
			nIndex = msg.arg1 + list.bulletImageTwo.getButtonCount();  	
			list.bulletImageThree.selectButton(msg.arg1 - 1);
			list.applyNumber(nIndex);
			list.listImagesHidden(true);
			break;
		case 4:
			nIndex = msg.arg1;
			list.bulletImageFour.selectButton(msg.arg1 - 1);
			list.applyMultiLevel(nIndex);
			list.listImagesHidden(true);
			break;
		case 5:
			list.applyOutlineLevel(msg.arg1);
			break;
		default:
			break;
			
		}
	}
}
