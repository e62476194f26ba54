/*
 * Rereads the paragraph attributes from the editor engine and sets the right margin wheel from
 * them when that wheel exists.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import com.privenex.office.evengine.EvInterface;

final class PanelKitIndentRightMarginRunnable implements Runnable {
	final PanelKitIndent indent;

	PanelKitIndentRightMarginRunnable(PanelKitIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public final void run() {
		indent.paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		if (indent.rightMarginWheel != null)
			indent.rightMarginWheel.setIntValue(indent.paraAttInfo.a_RightMarginValue, false);
	}
}
