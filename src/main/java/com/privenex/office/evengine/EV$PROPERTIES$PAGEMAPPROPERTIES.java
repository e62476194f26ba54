package com.privenex.office.evengine;

/**
 * Page map settings held by EV$PROPERTIES rather than EV; the b-prefixed fields are ints, not
 * booleans.
 */
public class EV$PROPERTIES$PAGEMAPPROPERTIES
  implements Cloneable
{
  public int bBluringPagemap;
  public int bExternalPagemap;
  public int nPagemapHeight;
  public int nPagemapWidth;
  final EV$PROPERTIES owner;
  
  public EV$PROPERTIES$PAGEMAPPROPERTIES ( EV$PROPERTIES pOwner )
  {
    owner = pOwner;
  }
  
  void clear()
  {
    nPagemapHeight = 0;
    nPagemapWidth = 0;
    bBluringPagemap = 0;
    bExternalPagemap = 0;
  }
  
  protected EV$PROPERTIES$PAGEMAPPROPERTIES clone()
    throws CloneNotSupportedException
  {
    return (EV$PROPERTIES$PAGEMAPPROPERTIES)super.clone();
  }
}
