/*
 * Passes the surface view's current width and height to the engine's IChangeScreen when run;
 * before the view has been laid out both sizes are 0.
 */
package com.privenex.document.sheet.activities;

import com.privenex.office.evengine.EvInterface;

final class SheetCFScopeChangeRunnable implements Runnable {
	final SheetCFScopeChangeActivity activity;

	SheetCFScopeChangeRunnable(SheetCFScopeChangeActivity SheetCFScopeChangeActivity) {
		activity = SheetCFScopeChangeActivity;
	}

	public void run() {
		EvInterface.getInterface().IChangeScreen(1, activity.surfaceView.getWidth(), activity.surfaceView.getHeight(), 0);
		return;
	}
}
