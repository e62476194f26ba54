/*
 * Abstract media-control API built on ShapeManagerBase, whose single shared instance is a
 * DefaultMediaController created lazily.
 */
package com.privenex.engine.api.chart;

public abstract class MediaController extends ShapeManagerBase {
	
	/**
	 * Using volatile with the double null check below lets other threads see a fully built
	 * instance, and the instance is created at most once.
	 */
	private static volatile MediaController instance;

	MediaController() {}

	public static MediaController getInstance() {
		if (instance == null) {
			synchronized (MediaController.class) {
				if (instance == null)
					instance = new DefaultMediaController();
			}
		}
		return instance;		
	}

	/**
	 * IGetMediaInfo(), ISetMediaInfo() 호출한다.
	 * @param bLoop
	 */
	public abstract void setLoop(boolean bLoop);
	/**
	 * IGetMediaInfo() 호출한다.
	 */
	public abstract boolean isLoop();
	
}
