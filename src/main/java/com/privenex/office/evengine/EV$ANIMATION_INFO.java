package com.privenex.office.evengine;

/**
 * Animation settings for one effect. clone() copies fields only, so the copy and this object share
 * one nColorinfo.
 */
public class EV$ANIMATION_INFO implements Cloneable
{    
    public boolean bAllApply;
    public int bPathAnimationReverse;
    public int ePathEditMode;
    public int eTextType;
    public int nAngle;
    public int nDelay;
    public int nDuration;
    public int nFrameID;
    public int nFrameType;
    public int nIndex;
    public int nMoveIndex;
    public int nOrder;
    public int nPageNum;
    public int nPresetClass;
    public int nPresetID;
    public int nScaleX;
    public int nScaleY;
    public int nSubType;
    public int nTextAnimationEnd;
    public int nTextAnimationStart;
    public int nTimingType;
    public int nTransparency;

    public EV$COLOR_INFO nColorinfo;    
    final EV owner;
    
    EV$ANIMATION_INFO(EV owner)// constructure
    {
        this.owner = owner;

        // The field is always null at this point, so every new instance gets its own colour info.
        if(nColorinfo == null)
            nColorinfo = new EV$COLOR_INFO(owner);
    }

    void    clear()
    {
        nPageNum = 0;
        nIndex = 0;
        nMoveIndex = 0;
        nPresetClass = 0;
        nPresetID = 0;
        nSubType = 0;
        nDuration = 0;
        nDelay = 0;
        nTimingType = 0;
        nOrder = 0;
        nFrameType = 0;
        nFrameID = 0;
        nTransparency = 0;
        // nColorinfo is public and may have been set to null after construction.
        if(nColorinfo != null)
            nColorinfo.clear();
        nScaleX = 0;
        nScaleY = 0;
        nAngle = 0;
        nTextAnimationStart = 0;
        nTextAnimationEnd = 0;
        ePathEditMode = 0;
        eTextType = 0;
        bPathAnimationReverse = 0;
        bAllApply = false;
    }

    @Override
    protected EV$ANIMATION_INFO clone() throws CloneNotSupportedException
    {
        EV$ANIMATION_INFO obj = (EV$ANIMATION_INFO)super.clone();
        return obj;
    }

} // $ANIMATION_INFO
