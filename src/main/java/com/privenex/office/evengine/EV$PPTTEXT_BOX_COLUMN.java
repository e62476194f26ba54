package com.privenex.office.evengine;

public class EV$PPTTEXT_BOX_COLUMN
  implements Cloneable
{
  public int nColCount;
  public int nColSpace;
  public int nRtl;
  final EV owner;
  
  public EV$PPTTEXT_BOX_COLUMN ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Zeroes all three fields, the same values a new instance starts with.
   */
  void clear()
  {
    nColCount = 0;
    nColSpace = 0;
    nRtl = 0;
  }
  
  protected EV$PPTTEXT_BOX_COLUMN clone()
    throws CloneNotSupportedException
  {
    return (EV$PPTTEXT_BOX_COLUMN)super.clone();
  }
}
