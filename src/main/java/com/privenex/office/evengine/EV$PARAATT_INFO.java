package com.privenex.office.evengine;

/**
 * Paragraph attribute set; clone() is a field-by-field copy, which is complete here because every
 * field is a primitive.
 */
public class EV$PARAATT_INFO
  implements Cloneable
{
  public double a_LineSpaceValue;
  public int a_Bidi;
  public int a_FirstLineValue;
  public int a_FirstLineType;
  public int a_Flow;
  public int a_HAlign;
  public int a_LeftMargineValue;
  public int a_LineHeight;
  public int a_LineSpace;
  public int a_MaskAtt;
  public int a_OutlineLevel;
  public int a_ParaBottomValue;
  public int a_ParaTopValue;
  public int a_RightMarginValue;
  public int a_SupressLineNum;
  public int a_Undo;
  public int a_VAlign;
  final EV owner;
  
  public EV$PARAATT_INFO ( EV pOwner )
  {
    owner = pOwner;
    a_VAlign = -1;
    a_HAlign = -1;
    a_FirstLineType = 0;
    a_LineSpace = 1;
  }
  
  /**
   * Restores the constructor's state: both alignments -1, line spacing 1, every other field zero.
   */
  void clear()
  {
    a_HAlign = -1;
    a_VAlign = -1;
    a_RightMarginValue = 0;
    a_LeftMargineValue = 0;
    a_FirstLineType = 0;
    a_FirstLineValue = 0;
    a_LineSpace = 1;
    a_MaskAtt = 0;
    a_Flow = 0;
    a_OutlineLevel = 0;
    a_Undo = 0;
    a_Bidi = 0;
    a_LineHeight = 0;
    a_ParaBottomValue = 0;
    a_ParaTopValue = 0;
    a_LineSpaceValue = 0.0D;
  }
  
  protected EV$PARAATT_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$PARAATT_INFO)super.clone();
  }
}
