package com.privenex.office.evengine;

public class EV$RULERBAR_PAGE_INFO
  implements Cloneable
{
  public int nPageLeftLogical;
  public int nPageRightLogical;
  public int nPageRightPos;
  public int nReturn;
  public int nTextLeftPos;
  public int nTextRightPos;
  final EV owner;
  
  public EV$RULERBAR_PAGE_INFO ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Zeroes all six fields, including nReturn, giving the same state as a new instance; clone()
   * needs no deep copy.
   */
  void clear()
  {
    nPageRightLogical = 0;
    nPageRightPos = 0;
    nTextRightPos = 0;
    nTextLeftPos = 0;
    nPageLeftLogical = 0;
    nReturn = 0;
  }
  
  protected EV$RULERBAR_PAGE_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$RULERBAR_PAGE_INFO)super.clone();
  }
}
