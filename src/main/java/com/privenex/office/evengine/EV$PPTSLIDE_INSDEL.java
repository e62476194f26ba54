package com.privenex.office.evengine;

public class EV$PPTSLIDE_INSDEL
  implements Cloneable
{
  public int eLayoutType;
  public int nLayoutPage;
  public int nMasterIndex;
  public int nSlidePage;
  public EV$PPTSLIDE_PAGE_LIST stPageListInfo;
  final EV owner;
  
  public EV$PPTSLIDE_INSDEL ( EV pOwner )
  {
    owner = pOwner;
    // Always true here, so every instance owns a page list and clear() can call it directly.
    if (stPageListInfo == null) {
      stPageListInfo = new EV$PPTSLIDE_PAGE_LIST(pOwner);
    }
  }
  
  void clear()
  {
    nSlidePage = 0;
    eLayoutType = 0;
    nMasterIndex = 0;
    nLayoutPage = 0;
    stPageListInfo.clear();
  }
  
  protected EV$PPTSLIDE_INSDEL clone()
    throws CloneNotSupportedException
  {
    return (EV$PPTSLIDE_INSDEL)super.clone();
  }
}
