package com.privenex.office.evengine;

import android.graphics.Bitmap;

public class EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL implements Cloneable {

	final EV outer;
	public int nPictureTextureSelector;
	public int nPictureTextureType;
	public String szPictureFilePath;
	public Bitmap pBitmapData;
	
	public EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(EV outer)
	{
		this.outer = outer;
		nPictureTextureSelector = 0;
		nPictureTextureType = 0;
		szPictureFilePath = "";
	}
	
	/**
	 * Recycles the bitmap before dropping it, which frees its pixel memory now rather than at
	 * garbage collection; any other holder of that Bitmap can no longer draw it.
	 */
	void clear()
	{
		nPictureTextureSelector = 0;
		nPictureTextureType = 0;
		szPictureFilePath = "";
		
		if(pBitmapData != null)
		{
			pBitmapData.recycle();
		}
		pBitmapData = null;
	}
	
	/**
	 * Gives the clone its own path string and a bitmap made by Bitmap.createBitmap, instead of a
	 * shared field.
	 */
	protected EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL clone() throws CloneNotSupportedException
	{
		EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL cloneObject = (EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL)super.clone();
		
		cloneObject.szPictureFilePath = new String(szPictureFilePath);		
		cloneObject.pBitmapData = pBitmapData != null ? Bitmap.createBitmap(pBitmapData) : null;		
		
		return cloneObject;
	}
}
