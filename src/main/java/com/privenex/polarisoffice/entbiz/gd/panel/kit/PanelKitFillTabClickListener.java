/*
 * Switches the fill panel to the tab whose view was clicked.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.base.DebugLog;

final class PanelKitFillTabClickListener implements View.OnClickListener {
	final PanelKitFill fill;

	PanelKitFillTabClickListener(PanelKitFill fill) {
		this.fill = fill;
	}

	@Override
	public final void onClick(View v) {
		// A click on the tab that is already current does nothing, so the panel does not rebuild
		// the same tab.
		if (fill.currentTapId != v.getId()) {
			 new StringBuilder("mCurTapId = ").append(fill.currentTapId).append(" tapId =  R.id.tab2");
			DebugLog.log();
			fill.selectTab(v.getId());
		}
	}
}
