/*
 * Handles clicks on the list-bullet toggle. Selecting it shows the list images, clears all four
 * bullet image groups and applies bullet numbering through ParagraphApi. Clicking it while it is
 * selected only deselects it.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitListClickListener implements View.OnClickListener {
	
	final PanelKitList list;
	
	PanelKitListClickListener(PanelKitList list) {
		this.list = list;
	}
	
	@Override
	public final void onClick(View v) {
		if (v.getId() == ViewIds.listBulletToggle) {
			// A selected toggle is only deselected; no paragraph change is sent.
			if (!v.isSelected()) {
				list.listImagesHidden(false);
				list.bulletImageOne.clearSelection();
				list.bulletImageTwo.clearSelection();
				list.bulletImageThree.clearSelection();
				list.bulletImageFour.clearSelection();
				ParagraphApi.getInstance().setBulletNumbering(3, 0);
				v.setSelected(true);
			} else
				v.setSelected(false);
		}	
	}
}
