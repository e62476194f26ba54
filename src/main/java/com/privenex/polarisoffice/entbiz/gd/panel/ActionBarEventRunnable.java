/*
 * Runnable that, when run, passes its fixed action id to onActionBarEvent on the owning
 * SymbolPanel's fragment.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class ActionBarEventRunnable implements Runnable {

	final SymbolPanel owner;
	private final int actionId;
	
	ActionBarEventRunnable(SymbolPanel parent, int id) {
		owner = parent;
		actionId = id;
    }
	
	@Override
	public final void run() {
		owner.fragment.onActionBarEvent(actionId);
	}
	
}
