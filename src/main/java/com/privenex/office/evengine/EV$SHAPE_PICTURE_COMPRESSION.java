package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE_COMPRESSION implements Cloneable {
	
	final EV outer;
	public boolean bApplyOnlyThisPicture;
	public boolean bDeleteCutPictureArea;
	public int nTargetPrint;
	
	public EV$SHAPE_PICTURE_COMPRESSION(EV outer)
	{	
		this.outer = outer;
	}
	
	/**
	 * Resets to false, false and 0, the same values a new instance has.
	 */
	void clear()
	{
		bApplyOnlyThisPicture = false;
		bDeleteCutPictureArea = false;
		nTargetPrint = 0;
	}
	
	protected EV$SHAPE_PICTURE_COMPRESSION clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_PICTURE_COMPRESSION)super.clone();
	}
	
}
