package com.privenex.office.evengine;

public class EV$SHAPE_SIZE implements Cloneable {

	final EV	owner;
	
	public EV$SHAPE_SIZE(EV ev) {
		owner = ev;
		nChangedSizeType = 0;
		nRotationPreset = 0;
		nBestScaleType = 0;
		bHeightRelative = 0;
		bWidthRelative = 0;
	}
	
	public boolean bFlip;
	public boolean bMirror;
	public int nUseMask;
	public boolean bRelativeToOrgPictureSize;
	public boolean bNoChangeAspect;
	
	public float nRotation;
	public float nImageOrgHeight, nImageOrgWidth;
	public float nHeight, nWidth;
	
	/**
	 * bHeightRelative and bWidthRelative are ints, not booleans; the constructor sets both to 0.
	 */
	public int bHeightRelative;
	public float fHeightRelative;
	public int bWidthRelative;
	public float fWidthRelative;
	
	public int nPercentWidth;
	public int nPercentHeight;

	public int nChangedSizeType;
	public int nRotationPreset;

	public int nBestScaleType;
	public boolean bBestScaleForSlideShow;

	/**
	 * bHeightRelative, fHeightRelative, bWidthRelative and fWidthRelative are not reset here and
	 * keep their last values. Every other field returns to 0 or false.
	 */
	void clear() { 
		nImageOrgHeight = 0;
		nImageOrgWidth = 0;
		nHeight = 0;
		nWidth = 0;
		bNoChangeAspect = false;
		nRotation = 0;
		nPercentHeight = 0;
		nPercentWidth = 0;
		bMirror = false;
		bFlip = false;
		nChangedSizeType = 0;
		nRotationPreset = 0;
		bBestScaleForSlideShow = false;
		
		bRelativeToOrgPictureSize = false;
		nBestScaleType = 0;
		nUseMask = 0;
	}

	protected EV$SHAPE_SIZE clone() throws CloneNotSupportedException {
		return (EV$SHAPE_SIZE)super.clone();
	}
}
