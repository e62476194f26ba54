package com.privenex.office.evengine;

/**
 * Attributes of one border line; clear() marks it absent and zeroes the rest.
 */
public class EV$BORDERLINE implements Cloneable
{
    public boolean  bExist;
    public int      nColor;
    public int      nSpace;
    public int      nArtWidth;      // 테두리 선의 굵기 입니다.
    /**
     * Example: nWidthPrefix 2 with nArtWidth 15 gives a width of 2*100+15 = 215.
     */
    public int      nWidthPrefix;   // 이값이 들어있으면 nWidth는 nWidthPrefix*100+nArtWidth
    public int      nLineStyle;
    public int      nArtStyle;      // 테두리 선의 모양입니다. borderLineAttr 
    public boolean  bIsColorTheme;  // ColorId가 테마 색인지 아닌지 여부
    
    final EV owner;
    
    public EV$BORDERLINE(EV owner)// constructure
    {
        this.owner = owner;
    }
    
    void    clear()
    {
        bExist = false;
        nColor = 0;
        nSpace = 0;
        nArtWidth = 0;      
        nWidthPrefix = 0;
        nLineStyle = 0;
        nArtStyle = 0;
        bIsColorTheme = false;
    } //void    clear ()
    
    @Override
    protected EV$BORDERLINE clone() throws CloneNotSupportedException
    {
        EV$BORDERLINE obj = (EV$BORDERLINE)super.clone();
        return obj;
    } // EV$BORDERLINE clone()

} // EV$BORDERLINE
