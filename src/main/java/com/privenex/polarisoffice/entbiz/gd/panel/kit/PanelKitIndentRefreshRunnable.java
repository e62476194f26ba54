/*
 * Rereads the paragraph attributes once and syncs all three indent wheels from them; the right
 * margin wheel is the only one that may be null.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import com.privenex.office.evengine.EvInterface;

final class PanelKitIndentRefreshRunnable implements Runnable {
	final PanelKitIndent indent;

	PanelKitIndentRefreshRunnable(PanelKitIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public final void run() {
		indent.paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		indent.leftMarginWheel.setIntValue(indent.paraAttInfo.a_LeftMargineValue, false);
		indent.firstLineWheel.setIntValue(indent.paraAttInfo.a_FirstLineValue, false);

		// A null right margin wheel is skipped, while the left and first-line wheels above are
		// used without a check.
		if (indent.rightMarginWheel != null)
			indent.rightMarginWheel.setIntValue(indent.paraAttInfo.a_RightMarginValue, false);
	}
}
