/*
 * Carries slide-show timing settings (speed, delay, duration, repeats, effect index, start page
 * and auto-advance) along with the SlideApi that owns them.
 */
package com.privenex.engine.api.animation;

public final class TransitionTiming  
{ 
	final SlideApi owner;
	
	public TransitionTiming(SlideApi owner) {
		this.owner = owner;
	}
	
	public int speed;
	public int delay;
	public int duration;	
	public int repeatCount;
	public int effectIndex;
	public int startPage;
	
	public boolean autoAdvance;
}
