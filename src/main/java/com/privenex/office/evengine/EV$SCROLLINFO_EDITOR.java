package com.privenex.office.evengine;

public class EV$SCROLLINFO_EDITOR
  implements Cloneable
{
  public int bGaroScroll;
  public int nCurPosX;
  public int nCurPosY;
  public int nHeight;
  public int nWidth;
  final EV owner;
  
  public EV$SCROLLINFO_EDITOR ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * bGaroScroll is an int, reset to 0 with the size and position fields.
   */
  void clear()
  {
    bGaroScroll = 0;
    nCurPosY = 0;
    nCurPosX = 0;
    nHeight = 0;
    nWidth = 0;
  }
  
  protected EV$SCROLLINFO_EDITOR clone()
    throws CloneNotSupportedException
  {
    return (EV$SCROLLINFO_EDITOR)super.clone();
  }
}
