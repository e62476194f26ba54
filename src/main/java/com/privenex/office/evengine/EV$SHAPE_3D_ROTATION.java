package com.privenex.office.evengine;

public class EV$SHAPE_3D_ROTATION
  implements Cloneable
{
  public int n3DCameraType;
  public float nPerspectiveAngle;
  public int nPreset;
  public float nXRotation;
  public float nYRotation;
  public float nZRotation;
  public int nObjectPos;
  final EV owner;
  
  public EV$SHAPE_3D_ROTATION ( EV pOwner )
  {
    owner = pOwner;
    nPreset = 0;
  }
  
  /**
   * Resets preset, position and camera type to 0 and all angles to 0.0, the same state as a new
   * instance.
   */
  void clear()
  {
    nPreset = 0;
    nObjectPos = 0;
    n3DCameraType = 0;
    nPerspectiveAngle = 0.0F;
    nZRotation = 0.0F;
    nYRotation = 0.0F;
    nXRotation = 0.0F;
  }
  
  protected EV$SHAPE_3D_ROTATION clone()
    throws CloneNotSupportedException
  {
    return (EV$SHAPE_3D_ROTATION)super.clone();
  }
}
