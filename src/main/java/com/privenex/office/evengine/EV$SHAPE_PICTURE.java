package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE implements Cloneable {

	final EV outer;	
	//SHAPE_FILL_PICTURE_TEXTURE_DETAIL
	public EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL stPictureTextureDetail;
	public int nPictureTransparency;
	public boolean bPictureRotateWithShape;
	public boolean bPictureAsTile;
	public boolean bHasImageAttr;
	public boolean bSupportTexture;
	public EV$SHAPE_STRETCH stPictureStretch;
	public EV$SHAPE_TILING stPictureTiling;
	
	public EV$SHAPE_PICTURE(EV outer)
	{
		this.outer = outer;
		
		stPictureTextureDetail = new EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(outer);
		stPictureStretch = new EV$SHAPE_STRETCH(outer);
		stPictureTiling = new EV$SHAPE_TILING(outer);
	}
	
	/**
	 * Clearing the texture detail recycles its bitmap, so anything sharing that detail, such as a
	 * shallow clone, loses the bitmap too.
	 */
	void clear()
	{
		if(stPictureTextureDetail != null) {
			stPictureTextureDetail.clear();
		}
		
		nPictureTransparency = 0;
		
		bPictureRotateWithShape = false;
		bPictureAsTile          = false;
		bHasImageAttr			= false;
		bSupportTexture			= false;
		
		if(stPictureStretch != null) {
			stPictureStretch.clear();
		}
		
		if(stPictureTiling != null) {
			stPictureTiling.clear();
		}
	}
	
	/**
	 * Shallow copy: the clone shares the texture detail, stretch and tiling objects. Only the
	 * detail's own clone copies its bitmap.
	 */
	protected EV$SHAPE_PICTURE clone() throws CloneNotSupportedException
	{
		return (EV$SHAPE_PICTURE)super.clone();
	}
	
}
