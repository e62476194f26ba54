/*
 * Runnable posted by the image grid on a cell click. When it runs, it sends the engine value
 * stored for that cell position to ShapeManager.setGlowColor.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import com.privenex.engine.api.chart.ShapeManager;

final class SelectItemRunnable implements Runnable {
	
	private final int	position;
	final ImageGridPanel owner;

	SelectItemRunnable(ImageGridPanel owner, int pos) {
		
		this.owner	= owner;
		position	= pos;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		
		ShapeManager.getInstance().setGlowColor(owner.itemValues[position]);
	}
}
