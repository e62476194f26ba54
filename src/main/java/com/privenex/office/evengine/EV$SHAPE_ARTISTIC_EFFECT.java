package com.privenex.office.evengine;

public class EV$SHAPE_ARTISTIC_EFFECT
  implements Cloneable
{
  public int nEffectPreset;
  public int nParameterValue;
  public int nTransparency;
  final EV owner;
  
  public EV$SHAPE_ARTISTIC_EFFECT ( EV pOwner )
  {
    owner = pOwner;
    nEffectPreset = 0;
  }
  
  /**
   * All three settings back to zero, as on a new instance.
   */
  void clear()
  {
    nEffectPreset = 0;
    nTransparency = 0;
    nParameterValue = 0;
  }
  
  protected EV$SHAPE_ARTISTIC_EFFECT clone()
    throws CloneNotSupportedException
  {
    return (EV$SHAPE_ARTISTIC_EFFECT)super.clone();
  }
}
