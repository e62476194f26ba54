/*
 * Holds one transition's duration, speed, delay, repeat count, type and direction, together with
 * the SlideApi that created it.
 */
package com.privenex.engine.api.animation;

public final class TransitionSetting 
{
	final SlideApi owner;
	
	public TransitionSetting(SlideApi owner) {
		this.owner = owner;
	}
		
	public int duration;
	public int speed;
	public int delay;
	public int repeatCount;
	
	public TransitionType type;
	public SlideTransitionOption direction;
}
