package com.privenex.office.evengine;

/**
 * Position, scale and page of a bookmark. Only primitives, so clone() gives an independent copy;
 * clear() zeroes everything.
 */
public class EV$BOOKMARK_INFO implements Cloneable
{
    public int nXPos;      // Bookmark Rectangle
    public int nYPos;      // In Co-ordinate(0 % to 100 %)
    public int nScale;     // 단위:%
    public int nPage;      // Bookmar page
    
    final EV owner;
    
    public EV$BOOKMARK_INFO(EV owner)// constructure
    {
        this.owner = owner;
    }
    
    void    clear()
    {
        nXPos = 0;
        nYPos = 0;
        nScale = 0;
        nPage = 0;
    } //void    clear ()
    
    @Override
    protected EV$BOOKMARK_INFO clone() throws CloneNotSupportedException
    {
        EV$BOOKMARK_INFO obj = (EV$BOOKMARK_INFO)super.clone();
        return obj;
    } // EV$BOOKMARK_INFO clone()

} // EV$BOOKMARK_INFO
