/*
 * Carries one slide transition's type, direction, speed and timing, with a final owner reference
 * to its ImageEffectManager; type starts as null and the numbers start at zero.
 */
package com.privenex.engine.api.chart;

public final class SlideTransitionParams
{
	final ImageEffectManager owner;
	
	public SlideTransitionType type;
	public int direction;
	public int speed;
	public long delay;
	public long duration;
	
	public SlideTransitionParams(ImageEffectManager owner)
	{
		this.owner = owner;
	}
}
