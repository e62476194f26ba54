/*
 * Abstract base for slide-show effect control that hands out one shared instance, created lazily
 * as a SlideManager the first time getInstance is called. The instance is built with
 * double-checked locking on the class object, and every later call returns the same object.
 * Subtypes implement the abstract operations: page ranges, flags, speed, delay, repeat, transition
 * selection and the start, play, pause, stop and release lifecycle.
 */
package com.privenex.engine.api.animation;

import com.privenex.engine.api.DocumentTypeHelper;

public abstract class EffectManager extends DocumentTypeHelper {	
	/**
	 * volatile is what makes the unlocked null check safe to rely on: a thread that reads a
	 * non-null value also sees the constructed object.
	 */
	private static volatile EffectManager instance;
	
	public static EffectManager getInstance() {
		if(instance == null) {
			synchronized(EffectManager.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from each creating an instance.
				if(instance == null) {
					instance = new SlideManager();
				}
			}
		}
		
		return instance;
	}
	
	public abstract void setPageRange(final int startPage, final int endPage);
	public abstract void setPageRangeEx(final int setPage, final int startPage, final int endPage);
	public abstract void setFlag(final int flag, final boolean oper);
	public abstract void setSpeed(final int speed);
	public abstract void setRange(final int startPage, final int endPage);
	public abstract void setRangeEx(final int setPage, final int startPage, final int endPage);
	public abstract void setDelay(final int delay);
	public abstract void setDelayEx(final int setPage, final int startPage, final int endPage);
	public abstract boolean hasEffect(final int page, final int elementIdx);
	public abstract void setRepeat(final int repeat);
	public abstract void start();
	public abstract void setTransitionIndex(final int index);
	public abstract void stop();
	public abstract void setTransitionType(final int type);
	public abstract void play();
	public abstract void pause();
	public abstract boolean isRunning();
	public abstract void release();
}
