package com.privenex.office.evengine;

public class EV$SHAPE_CROPPING
  implements Cloneable
{
  /**
   * Crop rectangle and picture position are floats; ratios and flags are ints.
   */
  public int bCroppingApply;
  public int bCroppingMode;
  public int eShapeType;
  public int nCropSelector;
  public float nCropPositionHeight;
  public float nCropPositionLeft;
  public float nCropPositionTop;
  public float nCropPositionWidth;
  public int nHorizontalRatio;
  public float nPicturePositionHeight;
  public float nPicturePositionOffsetX;
  public float nPicturePositionOffsetY;
  public float nPicturePositionWidth;
  public int nVerticalRatio;
  final EV owner;
  
  public EV$SHAPE_CROPPING ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * Resets crop and picture rectangles, ratios, selector and shape type; the b-prefixed flags are
   * ints and go to 0.
   */
  void clear()
  {
    bCroppingApply = 0;
    bCroppingMode = 0;
    nCropSelector = 0;
    nCropPositionTop = 0.0F;
    nCropPositionLeft = 0.0F;
    nCropPositionHeight = 0.0F;
    nCropPositionWidth = 0.0F;
    nPicturePositionOffsetY = 0.0F;
    nPicturePositionOffsetX = 0.0F;
    nPicturePositionHeight = 0.0F;
    nPicturePositionWidth = 0.0F;
    eShapeType = 0;
    nVerticalRatio = 0;
    nHorizontalRatio = 0;
  }
  
  protected EV$SHAPE_CROPPING clone()
    throws CloneNotSupportedException
  {
    return (EV$SHAPE_CROPPING)super.clone();
  }
}
