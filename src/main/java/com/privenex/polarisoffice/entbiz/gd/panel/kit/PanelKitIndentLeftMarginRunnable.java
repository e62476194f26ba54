/*
 * Rereads the paragraph attributes from the editor engine, keeps them in indent.paraAttInfo and
 * sets the left margin wheel from them.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import com.privenex.office.evengine.EvInterface;

final class PanelKitIndentLeftMarginRunnable implements Runnable {
	final PanelKitIndent indent;

	PanelKitIndentLeftMarginRunnable(PanelKitIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public final void run() {
		indent.paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		indent.leftMarginWheel.setIntValue(indent.paraAttInfo.a_LeftMargineValue, false);
	}
}
