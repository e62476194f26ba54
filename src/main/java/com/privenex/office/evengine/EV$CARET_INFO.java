package com.privenex.office.evengine;

/**
 * Caret state and rectangle; bCaret and bOnlyCaretMove are int flags. Only primitives, so clone()
 * gives an independent copy.
 */
public class EV$CARET_INFO implements Cloneable
{    
    public int  bCaret;
    public int  bOnlyCaretMove;
    public int  nFrameType;
    public int  nDirection;
    public int  nX, nY;
    public int  nWidth;
    public int  nHeight;
    
    final EV owner;
    
    public EV$CARET_INFO(EV owner) // constructure
    {
        this.owner = owner;
    }
    
    void    clear()
    {
        bOnlyCaretMove = 0;
        bCaret = 0;
        nHeight = 0;
        nWidth = 0;
        nY = 0;
        nX = 0;
        nFrameType = 0;
        nDirection = 0;
    }
    
    @Override
    protected EV$CARET_INFO clone() throws CloneNotSupportedException
    {
        EV$CARET_INFO obj = (EV$CARET_INFO)super.clone();
        return obj;
    } //$CARET_INFO clone()
    
} //$CARET_INFO
