package com.privenex.office.evengine;

public class EV$PDF_ANNOT_ITEM implements Cloneable
{
	public int AnnotItem;
	public String pText;
	public float[] rect;
	public int nIndex;
	public int nPageNum;
	public int nStyle;
	public int nSubType;
	public long nTime;
	public int nType;
	final EV owner;
	
	EV$PDF_ANNOT_ITEM(EV pOwner)
	{
		owner = pOwner;
		
		// rect always has four entries; clear() and clone() both rely on that length.
		rect = new float[4];
	}

	void clear()
	{
		nSubType = 0;
	    nStyle = 0;
	    nPageNum = 0;
	    nIndex = 0;
	    nType = 0;
	    AnnotItem = 0;
	    nTime = 0L;
	    pText = "";
	    for (int i = 0; i < 4; i++)
	    	rect[i] = 0.0F;
	}

	protected EV$PDF_ANNOT_ITEM clone()
	  throws CloneNotSupportedException
	{
	    EV$PDF_ANNOT_ITEM t = (EV$PDF_ANNOT_ITEM)super.clone();
	    // Own rect array, so edits to the copy leave this one intact.
	    t.rect = ((float[])this.rect.clone());
	    return t;
	}
}
