/*
 * Runs recognizeStrokes only if, at run time, the view and all its ancestors are visible.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class ShownCheckRunnable implements Runnable {
	
	final ShapeSketchView view;
	
	ShownCheckRunnable(ShapeSketchView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (this.view.isShown()) {
			this.view.recognizeStrokes();
		}
	}

}
