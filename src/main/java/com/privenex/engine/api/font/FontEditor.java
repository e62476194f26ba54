/*
 * Edits the font attributes of the current selection through the engine interface. Each setter
 * reads the current EV.FONT_INFO, sets mask bits marking which attributes change and value bits in
 * nFontAtt, sets bUndo to 1, and writes the structure back with ISetFontAttribute. Toggles first
 * decide the current state: for document category 2 they rebuild it from IGetFormatInfo, and
 * otherwise they take nFontAtt as read. getFontInfo copies native values into the FontInfo held
 * since construction.
 */
package com.privenex.engine.api.font;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.EV;

final class FontEditor  extends DocumentTypeHelper
{	
	/**
	 * getFontInfo overwrites and returns this same object, so every caller shares one instance.
	 */
	protected FontInfo info;
	
	public FontEditor(FontInfo info){
		this.info = info;
	}
	
	/**
	 * In category 2 only bit 0x400 is rebuilt, from bBold; elsewhere the whole nFontAtt is used.
	 * The bit is then flipped relative to that state, so a read value of 0x400 becomes cleared.
	 * The mask is assigned rather than OR'd, so only this attribute is flagged.
	 */
	final void toggleBold()
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		int nFontAttr = 0;
				
		// category 2 takes the current state from the format info
		if(2 == getDocCategory())
		{
			if (evInterface.IGetFormatInfo().bBold == 1)
				nFontAttr |= 0x400;
		}	
		else
		{
			nFontAttr = fontInfo.nFontAtt;
		}
			
		fontInfo.nMaskFontAtt = 32;		
		if((nFontAttr & 0x400) == 0)		
			fontInfo.nFontAtt |= 0x400;
		else
			fontInfo.nFontAtt &= ~0x400;
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * The mask is assigned 4, and bit 0x40 is cleared in nMaskFontAttEx, the same Ex bit that
	 * setFontColor clears.
	 */
	final void setFontSize(float size)
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		fontInfo.fFSize = size;		
		fontInfo.nMaskFontAtt = 4;
		fontInfo.bUndo  = 1;
		fontInfo.nMaskFontAttEx &= ~0x40;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Type 0 clears both bits 8 and 4. Type 1 sets bit 8 when flag is 1, and type 2 does the same
	 * with bit 4. Each type clears the other bit, so the two are never both set afterwards. Types
	 * 1 and 2 also clear 0x20, the bit toggleOutline flips. Masks are OR'd onto the read value.
	 * Any other type writes the structure unchanged apart from bUndo.
	 */
	final void setUnderlineStyle(int type, int flag) 
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		switch(type) {
    	case 0:
			fontInfo.nMaskFontAtt |= 0x10000;
			fontInfo.nMaskFontAtt |= 0x20000;
			fontInfo.nFontAtt &= ~8;
			fontInfo.nFontAtt &= ~4;
    		break;
    	case 1:
    		fontInfo.nMaskFontAtt |= 0x200;
			fontInfo.nFontAtt &= ~0x20;
			
			fontInfo.nMaskFontAtt |= 0x10000;
			fontInfo.nMaskFontAtt |= 0x20000;
			fontInfo.nFontAtt &= ~4;
			
			if(1 == flag)
				fontInfo.nFontAtt |= 8;
			else
				fontInfo.nFontAtt &= ~8;
    		break;
    	case 2:
    		fontInfo.nMaskFontAtt |= 0x200;
			fontInfo.nFontAtt &= ~0x20;
			
			fontInfo.nMaskFontAtt |= 0x10000;
			fontInfo.nMaskFontAtt |= 0x20000;
			fontInfo.nFontAtt &= ~8;
			
			if(1 == flag)
				fontInfo.nFontAtt |= 4;
			else
				fontInfo.nFontAtt &= ~4;
    		break;
		}
		
		fontInfo.bUndo  = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Copies every field from info, including mask and undo, so the caller decides which
	 * attributes apply. A FontInfo filled only by getFontInfo still holds whatever hanFontName,
	 * width, height and undo it had before.
	 */
	final void applyFontInfo(FontInfo info)
	{	
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.szEngFontName = info.engFontName;
		
		fontInfo.szHanFontName = info.hanFontName;
		fontInfo.fFSize 		= info.fontSize;
		fontInfo.nUNum 		= info.underlineNum;
		fontInfo.nMaskFontAtt 	= info.maskFontAtt;
		fontInfo.nFontAtt 		= info.fontAtt;
		fontInfo.nFColor 		= info.fontColor;
		fontInfo.nBColor 		= info.backColor;
		fontInfo.nUColor 		= info.underlineColor;
		fontInfo.nWidth 		= info.width;
		fontInfo.nHeight 		= info.height;
		fontInfo.bUndo 		= info.undo;
		
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * A null line throws NullPointerException. A BorderLineStyle not listed in the switch leaves
	 * nUNum as read.
	 */
	final void setUnderline(BorderLineStyle line, boolean enable)
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		
		// engine underline type numbers
		switch(line) 
		{
    	case SINGLE:  fontInfo.nUNum = 1;  break;
    	case DOUBLE: fontInfo.nUNum = 3;  break;
    	case THICK:  fontInfo.nUNum = 11;  	 break;
    	case DOTTED: fontInfo.nUNum = 4;  break;
    	case DASH:   fontInfo.nUNum = 5;  break;
    	case DOTDASH: fontInfo.nUNum = 7;  break;
    	case WAVY: fontInfo.nUNum = 9;  break;
    	case WAVYHEAVY: fontInfo.nUNum = 17;  break;
    	case WAVYDOUBLE: fontInfo.nUNum = 10;  break;
		}
		
		fontInfo.nMaskFontAtt = 128;

		// In category 2 the underline bit 0x100 is always set, and disabling works by setting
		// nUNum to 0. Other categories turn the bit itself on or off.
		if(2 == getDocCategory())
		{
			fontInfo.nFontAtt |= 0x100;	
			if(!enable)
				fontInfo.nUNum = 0;
		} 
		else
		{			
    		if (enable)
    			fontInfo.nFontAtt |= 0x100;    		
    		else
    			fontInfo.nFontAtt &= ~0x100;
		}
			
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	final void setBold(boolean flag)
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		
		fontInfo.nMaskFontAtt = 32;
					
		if (flag)
			fontInfo.nFontAtt |= 0x400;	
		else
			fontInfo.nFontAtt &= ~0x400;

		// Undo 정보 적용을 위해서..
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * The mask is OR'd, so attribute flags already in the read mask are reapplied too, apart from
	 * 0x04000000 and Ex bit 0x40, which are cleared.
	 */
	final void setFontColor(int color)
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.nFColor = color;
		fontInfo.nMaskFontAtt |= 0x4000;
		
		fontInfo.nMaskFontAtt &= ~0x04000000;
		fontInfo.nMaskFontAttEx &= ~0x40;
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Both the English and Hangul name fields receive the same name, under mask 3.
	 */
	final void setFontName(String fontName)
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.szEngFontName = fontName;
		fontInfo.szHanFontName = fontName;
		fontInfo.nMaskFontAtt = 3;
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	final void setItalic(boolean flag)
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.nMaskFontAtt = 64;				
		if (flag) 
			fontInfo.nFontAtt |= 0x200;			
		else 
			fontInfo.nFontAtt &= ~0x200;

		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	final void setBackColor(int color)
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.nBColor = color;		
		fontInfo.nMaskFontAtt = 0x8000; 

		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	final void setStrikeout(boolean flag)
	{	
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.nMaskFontAtt = 256;				
		
		if (flag) 
			fontInfo.nFontAtt |= 0x80;
		else 
			fontInfo.nFontAtt &= ~0x80;

		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Bit 0x100, the bit setUnderline uses, is forced on even though the mask flags only 0x400000.
	 */
	final void setUnderlineColor(int color)
	{	
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		fontInfo.nMaskFontAtt = 0x400000;
		fontInfo.nFontAtt |= 0x100;
		fontInfo.nUColor = color;

		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * true sends case mode 2 and false sends 3.
	 */
	final void setCase(boolean type) {
		if (type) evInterface.IChangeCase(2);
		else 	  evInterface.IChangeCase(3);
	}
	
	final void toggleItalic()
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		int nFontAttr = 0;
				
		if(2 == getDocCategory())
		{
			if (evInterface.IGetFormatInfo().bItalic == 1)
				nFontAttr |= 0x200;		
		}
		else
		{
			nFontAttr = fontInfo.nFontAtt;
		}
			
		fontInfo.nMaskFontAtt = 64;
				
		if((nFontAttr & 0x200) == 0)		
			fontInfo.nFontAtt |= 0x200;
		else
			fontInfo.nFontAtt &= ~0x200;
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	final void setScript(int type)
	{
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		// Bits 1 and 2 are cleared up front, so a type outside 1 to 3 writes both cleared with the
		// read mask untouched.
		fontInfo.nFontAtt &= ~1;
		fontInfo.nFontAtt &= ~2;

		switch(type)
		{
			case 1: //표준
				fontInfo.nMaskFontAtt |= 0x2000;
				fontInfo.nMaskFontAtt |= 0x1000;		
				// Each case drops 0x4000 and 0x8000 from the mask. These are the bits setFontColor
				// and setBackColor set, so colors flagged in the read mask are not reapplied.
				fontInfo.nMaskFontAtt &= ~0x4000;
				fontInfo.nMaskFontAtt &= ~0x8000 ;
				fontInfo.nFontAtt &= ~1;
				fontInfo.nFontAtt &= ~2;
				break;
			case 2: //윗주석
				fontInfo.nMaskFontAtt |= 0x2000;
				fontInfo.nMaskFontAtt &= ~0x4000;
				fontInfo.nMaskFontAtt &= ~0x8000;
				fontInfo.nFontAtt |= 1;	
				fontInfo.nFontAtt &= ~2;
				break;
			case 3: //아래첨자
				fontInfo.nMaskFontAtt &= ~0x2000;
				fontInfo.nMaskFontAtt |= 0x1000;
				fontInfo.nMaskFontAtt &= ~0x4000;
				fontInfo.nMaskFontAtt &= ~0x8000;
				fontInfo.nFontAtt &= ~1;	
				fontInfo.nFontAtt |= 2;
				break;
		}
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);		
	}

	final void toggleStrikeout()
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();
		int nFontAttr = 0;
		
		
		if(2 == getDocCategory())
		{
			if (evInterface.IGetFormatInfo().bStrikeout == 1)
				nFontAttr |= 0x80;
		}
		else
		{
			nFontAttr = fontInfo.nFontAtt;
		}		
			
		fontInfo.nMaskFontAtt = 256;
				
		// This removes shadow bit 0x4000 when turning strikeout on or off. In category 2 the state
		// holds only 0x80 or 0, so this branch never runs there.
		if((nFontAttr & 0x4000) != 0)
		{
			fontInfo.nMaskFontAtt |= 0x200000;
			fontInfo.nFontAtt &= ~0x4000;
		}

		if((nFontAttr & 0x80) == 0)		
			fontInfo.nFontAtt |= 0x80;
		else
			fontInfo.nFontAtt &= ~0x80;
		
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Reads state straight from nFontAtt in every category. If strikeout 0x80 is set, it is
	 * cleared and flagged with 0x100.
	 */
	final void toggleShadow()
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		fontInfo.nMaskFontAtt = 0x200000;
		
		if((fontInfo.nFontAtt & 0x80) != 0)
		{
			fontInfo.nMaskFontAtt |= 0x100;
			fontInfo.nFontAtt &= ~0x80;
		}

		if((fontInfo.nFontAtt & 0x4000) == 0)	
			fontInfo.nFontAtt |= 0x4000;
		else 
			fontInfo.nFontAtt &= ~0x4000;
	
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}
	
	final void toggleOutline()
	{		
		EV.FONT_INFO fontInfo = evInterface.IGetFontAttInfo_Editor();

		// Bits 8 and 4 are cleared only when they are set in nFontAtt; the mask is
		// OR'd onto the read value.
		if((fontInfo.nFontAtt & 8) != 0){
			fontInfo.nMaskFontAtt |= 0x10000;
			fontInfo.nFontAtt &= ~8;			
		}
		if((fontInfo.nFontAtt & 4) != 0){
			fontInfo.nMaskFontAtt |= 0x20000;
			fontInfo.nFontAtt &= ~4;
		}
		
		// The outline bit 0x20 is flipped from its read value and always flagged, whether or not
		// bits 8 or 4 were cleared.
		fontInfo.nMaskFontAtt |= 0x200;
		
		if((fontInfo.nFontAtt & 0x20) == 0)
		{
			fontInfo.nFontAtt |= 0x20;			
		}
		else
		{
			fontInfo.nFontAtt &= ~0x20;			
		}					
			
		fontInfo.bUndo = 1;
		evInterface.ISetFontAttribute(fontInfo);
	}

	/**
	 * Copies only name, size, underline number, the three colors, attributes and mask. The other
	 * FontInfo fields keep their previous values.
	 */
	final FontInfo getFontInfo()
	{		
		EV.FONT_INFO nativeInfo = evInterface.IGetFontAttInfo_Editor();
		
		info.engFontName = nativeInfo.szEngFontName;
		info.fontSize = nativeInfo.fFSize;
		info.underlineNum = nativeInfo.nUNum;
		info.fontColor = nativeInfo.nFColor;
		info.backColor = nativeInfo.nBColor;
		info.underlineColor = nativeInfo.nUColor;
		info.fontAtt = nativeInfo.nFontAtt;
		info.maskFontAtt = nativeInfo.nMaskFontAtt;
				
		return info;
	}

	final String[] getFontNames()
	{
		return evInterface.IGetUseFontNames();
	}
}
