package com.privenex.office.evengine;

public class EV$SCREEN_INFO
  implements Cloneable
{
  public int nHeight;
  public int nMapHeight;
  public int nMapWidth;
  public int nMapX;
  public int nMapY;
  public int nWidth;
  public int nX;
  public int nY;
  final EV owner;
  
  public EV$SCREEN_INFO ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Zeroes both the screen and map rectangles, the same values a new instance starts with.
   */
  void clear()
  {
    nMapHeight = 0;
    nMapWidth = 0;
    nMapY = 0;
    nMapX = 0;
    nHeight = 0;
    nWidth = 0;
    nY = 0;
    nX = 0;
  }
  
  protected EV$SCREEN_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$SCREEN_INFO)super.clone();
  }
}
