/*
 * Carries one effect's timing and flags, with a final owner reference to the ImageEffectManager it
 * belongs to; the public fields start at false and zero.
 */
package com.privenex.engine.api.chart;

public final class ImageEffectParams
{
	final ImageEffectManager owner;
	
	public boolean enabled;
	public long id;
	public long delay;
	public long duration;
	public long endTime;
	public boolean reverse;

	public ImageEffectParams(ImageEffectManager owner)
	{
		this.owner = owner;
	}
}
