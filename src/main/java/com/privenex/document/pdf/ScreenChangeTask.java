/*
 * Runnable that asks the engine to change the screen using the x and y captured at construction,
 * with a fixed leading 1 and a trailing 0.
 */
package com.privenex.document.pdf;

import com.privenex.office.evengine.EvInterface;

final class ScreenChangeTask implements Runnable {
	
	final PdfPresentationSurfaceView view;
	
    private final int xPos;
    private final int yPos;    

	ScreenChangeTask( final PdfPresentationSurfaceView view, int x, int y )
	{
		this.view = view;
		xPos = x;
		yPos = y;
	}
	
	@Override
	public final void run()
	{
		EvInterface.getInterface().IChangeScreen(1, xPos, yPos, 0);
	}
}
