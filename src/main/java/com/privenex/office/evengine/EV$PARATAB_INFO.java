package com.privenex.office.evengine;

/**
 * Tab stops are kept in three arrays of TABNUM entries each.
 */
public class EV$PARATAB_INFO
  implements Cloneable
{
	static final int TABNUM = 10;
	public int a_DefaultTab;
	public int[] a_nTabAlign;
	public int[] a_nTabFill;
	public int[] a_nTabPos;
	public int a_TabCount;
	final EV owner;

	public EV$PARATAB_INFO ( EV pOwner )
	{
		owner = pOwner;
		a_nTabPos = new int[EV$PARATAB_INFO.TABNUM];
		a_nTabFill = new int[EV$PARATAB_INFO.TABNUM];
		a_nTabAlign = new int[EV$PARATAB_INFO.TABNUM];
	}

	/**
	 * Resets only the counts; array contents are left in place.
	 */
	void clear()
	{
	    a_DefaultTab = 0;
	    a_TabCount = 0;
	}
  
	protected EV$PARATAB_INFO clone()
		throws CloneNotSupportedException
	{
		return (EV$PARATAB_INFO)super.clone();
	}
}
