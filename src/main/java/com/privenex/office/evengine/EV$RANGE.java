package com.privenex.office.evengine;

public class EV$RANGE
  implements Cloneable
{
  public int nBottom;
  public int nCol1;
  public int nCol2;
  public int nLeft;
  public int nRight;
  public int nRow1;
  public int nRow2;
  public int nTop;
  final EV owner;
  
  public EV$RANGE ( EV pOwner )
  {
    owner = pOwner;
  }
  
  void clear()
  {
    // Row and column bounds go to -1 here, while a new instance holds 0 in them.
    nCol2 = -1;
    nRow2 = -1;
    nCol1 = -1;
    nRow1 = -1;
    nBottom = 0;
    nRight = 0;
    nTop = 0;
    nLeft = 0;
  }
  
  protected EV$RANGE clone()
    throws CloneNotSupportedException
  {
    return (EV$RANGE)super.clone();
  }
}
