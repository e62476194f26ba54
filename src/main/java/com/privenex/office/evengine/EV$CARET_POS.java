package com.privenex.office.evengine;

/**
 * Caret paragraph positions. clear() zeroes bCorrectValue too, so a cleared value reads as not
 * corrected.
 */
public class EV$CARET_POS implements Cloneable
{
    public int  nColPos;        // 셀 안에 캐럿의 문단 위치정보 설정                   
    public int  nParaPos;       // 글상자의 문단정보                          
    public int  bCorrectValue;  /**< 값의 보정 여부(보정이 발생하면 1) */

    final EV owner;
    
    public EV$CARET_POS(EV owner) // constructure
    {
        this.owner = owner;
    }
    
    void    clear ()
    {
        nColPos = 0;
        nParaPos = 0;
        bCorrectValue = 0;
    }
    
    @Override
    protected EV$CARET_POS clone() throws CloneNotSupportedException
    {
        EV$CARET_POS obj = (EV$CARET_POS)super.clone();
        return obj;
    } // $CARET_POS clone()
    
} // $CARET_POS
