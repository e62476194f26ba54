package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE_CORRECTION implements Cloneable {
	
	final EV outer;
	
	public int nSoftenSharpenPreset;
	public int nBrightnessContrastPreset;
	public float nContrast;
	public float nBrightness;
	public float nSoftenSharpen;
	
	public EV$SHAPE_PICTURE_CORRECTION(EV outer)
	{		
		this.outer = outer;
		nSoftenSharpenPreset = 0;
		nBrightnessContrastPreset = 0;
	}
	
	/**
	 * All presets and values reset to 0, matching a new instance. None of them resets to a nonzero
	 * default, as the picture color class does.
	 */
	void clear()
	{		
		nSoftenSharpenPreset = 0;
		nBrightnessContrastPreset = 0;
		nContrast = 0;
		nBrightness = 0;
		nSoftenSharpen = 0;
	}

	@Override
	protected EV$SHAPE_PICTURE_CORRECTION clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_PICTURE_CORRECTION)super.clone();
	}
}
