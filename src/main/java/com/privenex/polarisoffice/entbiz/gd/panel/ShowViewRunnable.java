/*
 * Runnable that, when run, makes the deferredView child of the owning SymbolPanel's bodyView
 * visible. bodyView must already contain that view.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ShowViewRunnable implements Runnable {

	final SymbolPanel owner;
	
	ShowViewRunnable(SymbolPanel parent) {
		owner = parent;
    }
	
	@Override
	public final void run() {
		owner.bodyView.findViewById(ViewIds.deferredView).setVisibility(View.VISIBLE);
	}

}
