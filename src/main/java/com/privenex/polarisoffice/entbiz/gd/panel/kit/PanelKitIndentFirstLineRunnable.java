/*
 * Rereads the paragraph attributes from the editor engine, keeps them in indent.paraAttInfo, and
 * sets the first-line wheel from them.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import com.privenex.office.evengine.EvInterface;

final class PanelKitIndentFirstLineRunnable implements Runnable {
	final PanelKitIndent indent;

	PanelKitIndentFirstLineRunnable(PanelKitIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public final void run() {
		indent.paraAttInfo = EvInterface.getInterface().IGetParaAttInfo_Editor();
		indent.firstLineWheel.setIntValue(indent.paraAttInfo.a_FirstLineValue, false);
	}
}
