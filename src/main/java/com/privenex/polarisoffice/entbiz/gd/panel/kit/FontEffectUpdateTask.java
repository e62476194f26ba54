/*
 * Runnable that calls the font-effect button's updateState each time it runs, so that refresh can
 * be given to anything that accepts a Runnable.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

final class FontEffectUpdateTask implements Runnable {
	
	final private FontEffectButton button;
	
	FontEffectUpdateTask(FontEffectButton button) {
		this.button = button;
	}
	
	@Override
	public final void run() {
		this.button.updateState();
	}
}
