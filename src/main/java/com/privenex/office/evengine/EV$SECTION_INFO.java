package com.privenex.office.evengine;

public class EV$SECTION_INFO
  implements Cloneable
{
  public boolean bPageHasFooter;
  public boolean bPageHasHeader;
  public boolean bSectionEvenPage;
  public boolean bSectionFirstPage;
  public boolean bSectionOddPage;
  public int nSectionNum;
  public int nTargetPageNum;
  public int nTotalSectionNum;
  final EV owner;

  public EV$SECTION_INFO(EV pOwner)
  {
    this.owner = pOwner;
  }

  /**
   * Public, unlike most clear() methods here; returns every count to zero and every flag to false,
   * as on a new instance.
   */
  public void clear()
  {
    this.nTotalSectionNum = 0;
    this.nSectionNum = 0;
    this.nTargetPageNum = 0;
    this.bPageHasFooter = false;
    this.bPageHasHeader = false;
    this.bSectionEvenPage = false;
    this.bSectionOddPage = false;
    this.bSectionFirstPage = false;
  }

  protected EV$SECTION_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$SECTION_INFO)super.clone();
  }
}
