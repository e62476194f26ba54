package com.privenex.office.evengine;

public class EV$SLIDE_ANIMATION_INFO implements Cloneable
{
	final EV ev;
	
	public int nPageNum;
	public int nFrameType;
	public int nAnimationType;
	public int nPresetType;
	public int nTriggerType;
	public int nDuration;
	public EV$COLOR_INFO nColorinfo;
	public int nAngle;
	public int nMoveIndex;
	public int nIndex;
	public int nScaleX;
	public int nScaleY;
	public int nTransparency;
	public int nShapesType;
	public int nDirectionType;
	public int nVanishingPointType;
	public int nSpokesType;
	public int nFrameID;
	public int nOrder;
	public int nDelay;
	
	
	/**
	 * Package-private, so only this package creates instances. nColorinfo is non-null once
	 * construction ends, and clear() relies on that.
	 */
	EV$SLIDE_ANIMATION_INFO(final EV ev) {
		this.ev = ev;
		nColorinfo = new EV$COLOR_INFO(this.ev);
		this.nColorinfo = new EV$COLOR_INFO(this.ev);
	}
	
	
	void clear() {
		nVanishingPointType = 0;
		nSpokesType = 0;
		nShapesType = 0;
		nDirectionType = 0;
		nAnimationType= 0;
		nMoveIndex = 0;
		nDuration = 0;
		nIndex = 0;
		nPageNum = 0;
		nAngle = 0;
		nScaleY = 0;
		nScaleX = 0;
		nTransparency = 0;
		nFrameID = 0;
		nFrameType = 0;
		nOrder = 0;
		nDelay = 0;
		nDuration =0;
		nTriggerType = 0;
		nPresetType= 0;
		
		// Reset in place, so other holders of this color object see the reset.
		this.nColorinfo.clear();
	}
	
	/**
	 * Clones nColorinfo, so changing the clone's color leaves this object's color unchanged.
	 */
	protected EV$SLIDE_ANIMATION_INFO clone() throws CloneNotSupportedException {
		EV$SLIDE_ANIMATION_INFO retVal = (EV$SLIDE_ANIMATION_INFO)super.clone();
		if( this.nColorinfo != null) 
		retVal.nColorinfo = this.nColorinfo.clone();
			
		return retVal;
	}
}
