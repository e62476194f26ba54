package com.privenex.office.evengine;

/**
 * Maximum columns and rows when splitting a table cell; clear() sets both to 0.
 */
public class EV$BWP_SPLITCELL_MAXNUM implements Cloneable
{
    public int nCol;           // 표 셀 쪼개기 시 최대 Column 갯수
    public int nRow;           // 표 셀 쪼개기 시 최대 Row 갯수
    
    final EV owner;
    
    public EV$BWP_SPLITCELL_MAXNUM(EV owner)// constructure
    {
        this.owner = owner;
    }
    
    void    clear()
    {
        nCol = 0;
        nRow = 0;
    }

    @Override
    protected EV$BWP_SPLITCELL_MAXNUM clone() throws CloneNotSupportedException
    {
        EV$BWP_SPLITCELL_MAXNUM obj = (EV$BWP_SPLITCELL_MAXNUM)super.clone();
        return obj;
    }
    
} // EV$BWP_SPLITCELL_MAXNUM
