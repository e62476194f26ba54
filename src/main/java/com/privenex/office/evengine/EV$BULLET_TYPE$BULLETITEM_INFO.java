package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * One depth level of a bullet definition, owned by an EV$BULLET_TYPE.
 */
public class EV$BULLET_TYPE$BULLETITEM_INFO implements Cloneable
{
    public int  nBulletItemAlign;        // 정렬	
	public int  nBulletItemType;
	public int  nBulletItemStyle;		// UNO에서는 nStyle 입니다.
	public int  nBulletItemMode;
	public String  strBulletCont;
	public int  nBulletItemLeftMargin;
	public int  nBulletItemIndent;
	public int  nTextSpc;
	public int  nMask;
	public Bitmap		pBitmap; //이미지 일 경우
	
	public int  nTextColor;
	public EV$FONT_INFO     stFontInfo;
	
	final EV$BULLET_TYPE owner;
	
    public EV$BULLET_TYPE$BULLETITEM_INFO(EV$BULLET_TYPE owner)
    {
        this.owner = owner;
        
        nBulletItemMode = 0;
        // -1 marks type and alignment as unset; clear() restores the same values.
        nBulletItemType = -1;
        nBulletItemStyle = 0;
        nBulletItemAlign = -1;
        // owner must be non-null, since the font info is built for the owner's own EV.
        stFontInfo = new EV$FONT_INFO(owner.owner);
        pBitmap = null;
    }
    
    /**
     * Recycles any previous bitmap before allocating, so only one is held; returns null when
     * allocation fails with OutOfMemoryError.
     */
    private Bitmap GetBitmap(int nWidth, int nHeight)
    {
        if(pBitmap != null)
        {
            pBitmap.recycle();
            pBitmap = null;
        }

        try
        {
            pBitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
        }
        catch(OutOfMemoryError e)
        {
            pBitmap = null;
        }

        return pBitmap;
    }
    
    void    clear()
    {
        nBulletItemMode = 0;
        nBulletItemType = -1;
        nBulletItemAlign = -1;
        // Reset to an empty string rather than null.
        strBulletCont = "";
        nBulletItemStyle = 0;
        nBulletItemLeftMargin = 0;
        nBulletItemIndent = 0;
        nTextSpc = 0;
        nMask =  0;
        nTextColor = 0;
        stFontInfo.clear();
        
        if(pBitmap != null)
        {
            pBitmap.recycle();
            pBitmap = null;
        }
    }
	
    @Override
	protected EV$BULLET_TYPE$BULLETITEM_INFO clone() throws CloneNotSupportedException
    {
        EV$BULLET_TYPE$BULLETITEM_INFO obj = (EV$BULLET_TYPE$BULLETITEM_INFO)super.clone();
        
        // Only the text and the font info get their own copies; the other fields keep the values
        // copied by super.clone().
        if(strBulletCont != null)
        {
            obj.strBulletCont = new String(strBulletCont);
        }
        
        if(stFontInfo != null)
        {
            obj.stFontInfo = (EV$FONT_INFO)stFontInfo.clone();
        }
        
        return obj;
    } // EV$BULLETITEM_INFO clone()
    
} // EV$BULLETITEM_INFO
