package com.privenex.office.evengine;

public class EV$SHAPE_3D_FORMAT
  implements Cloneable
{
  public EV$COLOR_INFO nContourColor;
  public float nBackDepth;
  public float nBevelBottomHeight;
  public int nBevelBottomType;
  public float nBevelBottomWidth;
  public float nBevelTopHeight;
  public int nBevelTopType;
  public float nBevelTopWidth;
  public float nContourSize;
  public EV$COLOR_INFO nDepthColor;
  public int nSurfaceLight;
  public int nSurfaceMaterial;
  public float nSurfaceAngle;
  final EV owner;
  
  EV$SHAPE_3D_FORMAT ( EV pOwner )
  {
    owner = pOwner;
    nBevelTopType = 0;
    nBevelBottomType = 0;
    nSurfaceMaterial = 0;
    nSurfaceLight = 0;
    // Fields are still null here, so each instance always builds its own two colors.
    if (nDepthColor == null) {
      nDepthColor = new EV$COLOR_INFO(pOwner);
    }
    if (nContourColor == null) {
      nContourColor = new EV$COLOR_INFO(pOwner);
    }
  }
  
  void clear()
  {
    nBevelTopType = 0;
    nBevelBottomType = 0;
    nSurfaceMaterial = 0;
    nSurfaceLight = 0;
    nSurfaceAngle = 0.0F;
    nContourSize = 0.0F;
    nBackDepth = 0.0F;
    nBevelBottomHeight = 0.0F;
    nBevelBottomWidth = 0.0F;
    nBevelTopHeight = 0.0F;
    nBevelTopWidth = 0.0F;
    // The colors exist from construction, so clear() resets them in place without null checks.
    nDepthColor.clear();
    nContourColor.clear();
  }
  
  protected EV$SHAPE_3D_FORMAT clone()
    throws CloneNotSupportedException
  {
    return (EV$SHAPE_3D_FORMAT)super.clone();
  }
}
