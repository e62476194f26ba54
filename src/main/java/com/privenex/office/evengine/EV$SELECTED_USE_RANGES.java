package com.privenex.office.evengine;

public class EV$SELECTED_USE_RANGES
  implements Cloneable
{
  public String UseRange;
  final EV owner;
  
  public EV$SELECTED_USE_RANGES ( EV pOwner )
  {
    owner = pOwner;
  }
  
  /**
   * UseRange is null on a new instance and empty after this; clone() accepts both.
   */
  void clear()
  {
    UseRange = "";
  }
  
  protected EV$SELECTED_USE_RANGES clone()
    throws CloneNotSupportedException
  {
    EV$SELECTED_USE_RANGES t = (EV$SELECTED_USE_RANGES)super.clone();
    if (this.UseRange != null) {
      t.UseRange = new String(this.UseRange);
    }
    return t;
  }
}
