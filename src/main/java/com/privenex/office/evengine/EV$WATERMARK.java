package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * WATERMARK
 *
 */
public class EV$WATERMARK implements Cloneable {

	public int 			nSelector;
	public int 			nTextSize;
	public int 			nScale;
	public boolean 	    bLayoutHorizontal;
	public boolean 		bSemitransparent;
	public boolean      bWashout;
	public EV$COLOR_INFO 	nColor;
	public String	    strFont;
	public String	    strText;
	public String	    strImagePath;
	public Bitmap 		bitmap;

	final EV this$0;

	public EV$WATERMARK(EV p)
	{
		super();
		this$0 = p;
		// nColor is always null at this point, so every new watermark gets a fresh color object.
		if( nColor == null )
			nColor = new EV$COLOR_INFO(p);
	}

	/** 멤버변수 사용전 정보를 클리어한다. */
	void clear()
	{
		nTextSize   = 0;
		nScale      = 0;
		nSelector  = 0;
		bLayoutHorizontal = false;
		bSemitransparent  = false;
		bWashout         = false;
		strFont  = "";
		strText   = "";
		strImagePath = "";

		// recycle() frees the pixels but keeps the reference, so the bitmap must not be drawn
		// after clear().
		if (this.bitmap != null)
    		this.bitmap.recycle();

		if (this.nColor != null)
    		this.nColor.clear();
	}

	/** 복사된 정보로 멤버변수를 초기화한다. (nColor는 새 객체로 초기화) */
	
	protected EV$WATERMARK clone() throws CloneNotSupportedException{
		EV$WATERMARK clone = (EV$WATERMARK)super.clone();

		// After super.clone() both objects share the bitmap; only a non-recycled one is passed to
		// Bitmap.createBitmap, and a recycled one stays shared.
		if (clone.bitmap != null && !this.bitmap.isRecycled())
    		 clone.bitmap = Bitmap.createBitmap(bitmap);

		if(strImagePath != null)
			clone.strImagePath = new String(strImagePath);

		if(strText != null)
			clone.strText = new String(strText);

		if(strFont != null)
			clone.strFont = new String(strFont);

		if(nColor != null)
			clone.nColor = new EV$COLOR_INFO(this.this$0);

		return clone;
	}
}
