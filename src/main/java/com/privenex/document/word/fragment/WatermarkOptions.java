/*
 * Holds a watermark's opacity and enabled flag, tied to the PageBackgroundWatermark given at
 * construction.
 */
package com.privenex.document.word.fragment;

public final class WatermarkOptions
{
	final PageBackgroundWatermark	owner;
	
	public int 	opacity;
	public boolean enabled;
	
	public WatermarkOptions(PageBackgroundWatermark owner, int opacity, boolean enabled)
	{
		this.owner = owner;
		this.opacity = opacity;
		this.enabled = enabled;
	}
}
