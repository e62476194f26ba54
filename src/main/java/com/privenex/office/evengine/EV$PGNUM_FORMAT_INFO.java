package com.privenex.office.evengine;

public class EV$PGNUM_FORMAT_INFO
  implements Cloneable
{
  public int nChapSeperator;
  public int nChapStyle;
  public int nPgnumFormat;
  public int nStartPgNum;
  final EV owner;
  
  public EV$PGNUM_FORMAT_INFO ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Zeroes all four fields, matching the state of a new instance.
   */
  void clear()
  {
    nPgnumFormat = 0;
    nChapStyle = 0;
    nChapSeperator = 0;
    nStartPgNum = 0;
  }
  
  protected EV$PGNUM_FORMAT_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$PGNUM_FORMAT_INFO)super.clone();
  }
}
