package com.privenex.office.evengine;

/**
 * Cell border style, width type, border type and colours. Only primitives, so clone() gives an
 * independent copy; clear() zeroes all.
 */
public class EV$CELL_PROPERTY implements Cloneable
{
    public int a_BorderLineStyle;
    public int a_BorderLineWidthType;
    public int a_CellBorderType;

    public int a_BorderColor;
    public int a_CellColor;
    
    final EV owner;
    
    public EV$CELL_PROPERTY(EV owner)// constructure
    {
        this.owner = owner;
    }

    void    clear()
    {
        a_BorderLineStyle = 0;
        a_BorderLineWidthType = 0;
        a_CellBorderType = 0;

        a_BorderColor = 0;
        a_CellColor = 0;
    }
    
    @Override
    protected EV$CELL_PROPERTY clone() throws CloneNotSupportedException
    {
        EV$CELL_PROPERTY obj = (EV$CELL_PROPERTY)super.clone();
        return obj;
    } //$CELL_PROPERTY clone()
    
    
} // EV$CELL_PROPERTY
