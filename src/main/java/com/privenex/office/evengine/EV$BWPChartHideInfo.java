package com.privenex.office.evengine;

/**
 * Hide data for chart rows or columns; clear() zeroes both fields, leaving sCount at no entries.
 */
public class EV$BWPChartHideInfo implements Cloneable
{    
    public int p_sNumInfo;       // 배열로 연결할 변수
    public int sCount;          // 이 선언값이 있는 갯수를 저장
    
    final EV owner;
    
    public EV$BWPChartHideInfo(EV owner) // constructure
    {
        this.owner = owner;
    }
    
    public void    clear()
    {
        p_sNumInfo = 0;
        sCount = 0;
    }

    @Override
    protected EV$BWPChartHideInfo clone() throws CloneNotSupportedException
    {
        return (EV$BWPChartHideInfo)super.clone();
    } //EV$BWPChartHideInfo clone()
    
} // EV$BWPChartHideInfo
