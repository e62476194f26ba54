package com.privenex.office.evengine;

public class EV$SELECTED_DEFINED_NAMES implements Cloneable
{
  public String defName;
  final EV owner;
  
  public EV$SELECTED_DEFINED_NAMES ( EV pOwner )
  {
    owner = pOwner;
    
    // Starts empty, not null, and clear() keeps it empty; clone() still guards against null.
    defName = new String();
  }
  
  void clear()
  {
	  defName = "";
  }

  protected EV$SELECTED_DEFINED_NAMES clone()
    throws CloneNotSupportedException
  {
    EV$SELECTED_DEFINED_NAMES t = (EV$SELECTED_DEFINED_NAMES)super.clone();
    if (this.defName != null) {
      t.defName = new String(this.defName);
    }
    return t;
  }
}
