package com.privenex.office.evengine;

public class EV$PPTSLIDE_PAGE_LIST
  implements Cloneable
{
  public int nPageCnt;
  public int[] pPageList;
  final EV owner;
  
  public EV$PPTSLIDE_PAGE_LIST ( EV pOwner )
  {
    owner = pOwner;
  }
  
  void clear()
  {
    // List is null both when new and after clear(); check before indexing.
    pPageList = null;
    nPageCnt = 0;
  }
  
  protected EV$PPTSLIDE_PAGE_LIST clone()
    throws CloneNotSupportedException
  {
    return (EV$PPTSLIDE_PAGE_LIST)super.clone();
  }
}
