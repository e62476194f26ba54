package com.privenex.office.evengine;

public class EV$ROTATION3D_VALUE_INFO
  implements Cloneable
{
  public boolean bLeft;
  public int n3DRotationType;
  public float fX;
  public float fY;
  public float fZ;
  final EV owner;
  
  public EV$ROTATION3D_VALUE_INFO ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Resets every field to false or zero, matching a new instance; clone() copies all five
   * directly.
   */
  void clear()
  {
    bLeft = false;
    n3DRotationType = 0;
    fZ = 0.0F;
    fY = 0.0F;
    fX = 0.0F;
  }
  
  protected EV$ROTATION3D_VALUE_INFO clone()
    throws CloneNotSupportedException
  {
    return (EV$ROTATION3D_VALUE_INFO)super.clone();
  }
}
