/*
 * Posts an empty message with what 0 to the owning button's clickHandler; PanelLineButtonCallback
 * runs it on a new thread.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

final class PanelLineButtonRunnable implements Runnable {
	
	final PanelLineButtonCallback owner;

	PanelLineButtonRunnable(PanelLineButtonCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.button.clickHandler.sendEmptyMessage(0);
	}
}
