package com.privenex.office.evengine;

public class EV$PROTECTED_RANGES implements Cloneable
{
	public String szName;
	public String szRange;
	final EV owner;
  
	public EV$PROTECTED_RANGES(EV pOwner)
	{
		owner = pOwner;
		
		szName = new String();
		szRange = new String();
	}
  
	void clear()
	{
		// Unlike a new instance, which holds empty strings, clear() leaves both null; clone()
		// handles either.
		szName = null;
		szRange = null;
	}
  
	protected EV$PROTECTED_RANGES clone()
	  throws CloneNotSupportedException
	{
		EV$PROTECTED_RANGES t = (EV$PROTECTED_RANGES)super.clone();
		if (szName != null) {
			t.szName = new String(szName);
		}
		if (szRange != null) {
			t.szRange = new String(szRange);
		}
		return t;
	}
}
