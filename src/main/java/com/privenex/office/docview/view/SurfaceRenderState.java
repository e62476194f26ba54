/*
 * Mutable timing and tile-queue state for a PhSurfaceView. The setters here only store the start
 * time, scroll offset and zoom time. ready starts true and setZoomTime sets it false. locked is
 * final and always false.
 */
package com.privenex.office.docview.view;

import java.util.LinkedList;

public final class SurfaceRenderState
{
	public long frameTime;
	
	public boolean ready; 
	
	final PhSurfaceView owner;
	private long startTime;
	private int frameCount;
	private int height;
	private final boolean locked;
	/**
	 * Raw list, empty at construction.
	 */
	private LinkedList pendingTiles;
	private long scrollOffset;
	private long zoomTime;

	public SurfaceRenderState(PhSurfaceView owner)
	{
		this.owner = owner;
		startTime = 0L;
		frameCount = 0;
		height = 0;
		locked = false;
		pendingTiles = new LinkedList();
		
		scrollOffset = 0L;
		zoomTime = 0L;
		ready = true;
	}

	/**
	 * Marks when the document open started.
	 */
	public final void setStartTime(long newStartTime)
	{
		startTime = newStartTime;
	}

	public final void setScrollOffset(long newScrollOffset)
	{
		scrollOffset = newScrollOffset;
	}

	public final void setZoomTime(long newZoomTime)
	{
		zoomTime = newZoomTime;
		ready = false;
	}
}
