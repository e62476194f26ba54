package com.privenex.office.evengine;

public class EV$CELLLINE implements Cloneable
{
    public boolean bExist;
    public int nWidthPrefix;	    // n100Width의 값이 0 이상일 경우 "nWidth = n100Width*100+nArtWidth"
    public int nLineStyle;          /**<@brief 선스타일(borderLine) 0:SOLID 1:DOTTED 2:DASHED 3:LONG DASHED 4:DASHDOT 5:DASHDOTDOT */

    public EV$COLOR_INFO nColorInfo;    // 색상정보
	
	final EV owner;
	
    public EV$CELLLINE(EV owner)// constructure
    {
        this.owner = owner;
        // Created here so clear() and clone() always find a colour object unless it is later set
        // to null.
        nColorInfo = new EV$COLOR_INFO(owner);
    }
    
    void    clear()
    {
        bExist = false;
        nWidthPrefix = 0;
        nLineStyle = 0;
        if(nColorInfo != null)
            nColorInfo.clear();
    }
    
    @Override
    protected EV$CELLLINE clone() throws CloneNotSupportedException
    {
        EV$CELLLINE obj = (EV$CELLLINE)super.clone();
        // Copies the colour as well, so changing the copy's colour leaves this line's colour
        // unchanged.
        if(nColorInfo != null)
            obj.nColorInfo = nColorInfo.clone();
        return obj;
    } //EV$CELLLINE clone()

} // EV$CELLLINE
