package com.privenex.office.evengine;

/**
 * Carries the same fields as EV$SHEET_FORMAT_INFO and adds copy() to load them from any format
 * info object.
 */
public class EV$SHEET_REPLACE_FORMAT_INFO extends EV$SHEET_FORMAT_INFO implements Cloneable
{

	final EV ev;
	
	/**
	 * super(ev) runs first and creates the seven border colors, so clear() can be called as soon
	 * as construction ends.
	 */
	public EV$SHEET_REPLACE_FORMAT_INFO(final EV ev) {
		super(ev);
		this.ev = ev;
	}
    
	/**
	 * The cast holds because Object.clone() keeps the runtime class, which here is this subclass.
	 */
	public EV$SHEET_REPLACE_FORMAT_INFO clone() throws CloneNotSupportedException {
		EV$SHEET_REPLACE_FORMAT_INFO retVal = (EV$SHEET_REPLACE_FORMAT_INFO)super.clone();
		if( this.szFontName  != null) 
			retVal.szFontName = new String(this.szFontName );
		if(this.szFormatCode != null)
			retVal.szFormatCode = new String(this.szFormatCode);
		return retVal;
	}
	
	/**
	 * formatInfo must be non-null. Strings and border color objects are assigned by reference, so
	 * afterwards this object and formatInfo hold the very same seven border color objects.
	 */
	public void copy(EV$SHEET_FORMAT_INFO formatInfo) {
		wFormat = formatInfo.wFormat;
		wDecimalPlaces = formatInfo.wDecimalPlaces;
		bSeparate = formatInfo.bSeparate;
		wCurrency = formatInfo.wCurrency;
		wNegative = formatInfo.wNegative;
		wAccounting = formatInfo.wAccounting;
		wDate = formatInfo.wDate;
		wTime = formatInfo.wTime;
		wFraction = formatInfo.wFraction;
		wEtc = formatInfo.wEtc;
		wLanguage = formatInfo.wLanguage;
		wUserCustom = formatInfo.wUserCustom;
		wDateTerm = formatInfo.wDateTerm;
		szFormatCode = formatInfo.szFormatCode;
		wHorizontalAlignment = formatInfo.wHorizontalAlignment;
		wVerticalAlignment = formatInfo.wVerticalAlignment;
		nIndent = formatInfo.nIndent;
		bWrap = formatInfo.bWrap;
		wReadOrder = formatInfo.wReadOrder;
		bShrinkToFit = formatInfo.bShrinkToFit;
		dwCellType = formatInfo.dwCellType;
		wRotation = formatInfo.wRotation;
		wAligMask = formatInfo.wAligMask;
		szFontName = formatInfo.szFontName;
		nFontSize = formatInfo.nFontSize;
		dwFontColor = formatInfo.dwFontColor;
		bBold = formatInfo.bBold;
		bItalic = formatInfo.bItalic;
		bUnderLine = formatInfo.bUnderLine;
		bDoubleUnderLine = formatInfo.bDoubleUnderLine;
		bSingleAccounting = formatInfo.bSingleAccounting;
		bDoubleAccounting = formatInfo.bDoubleAccounting;
		bStrikeout = formatInfo.bStrikeout;
		bSuperScript = formatInfo.bSuperScript;
		bSubScript = formatInfo.bSubScript;
		nFontThemeIdx = formatInfo.nFontThemeIdx;
		dwFontMask = formatInfo.dwFontMask;
		dwBorderStyle = formatInfo.dwBorderStyle;
		// From here on, clearing or editing these border colors affects formatInfo as well.
		borderLeftClr = formatInfo.borderLeftClr;
		borderTopClr = formatInfo.borderTopClr;
		borderRightClr  = formatInfo.borderRightClr;
		borderBottomClr = formatInfo.borderBottomClr;
		borderVertClr = formatInfo.borderVertClr;
		borderHorClr  = formatInfo.borderHorClr;
		borderDiagonalClr = formatInfo.borderDiagonalClr;
		dwBorderMask = formatInfo.dwBorderMask;
		dwFillColor = formatInfo.dwFillColor;
		dwBGColor = formatInfo.dwBGColor;
		nFillTheme = formatInfo.nFillTheme;
		nBGTheme = formatInfo.nBGTheme;
		wPatternStyle = formatInfo.wPatternStyle;
		wShadoawtStyle = formatInfo.wShadoawtStyle;
		wShadowApplicationType = formatInfo.wShadowApplicationType;
		dwFillMask = formatInfo.dwFillMask;
		bProtectionLocked = formatInfo.bProtectionLocked;
		bProtectionHidden = formatInfo.bProtectionHidden;
		bProtectionModify = formatInfo.bProtectionModify;
	}
}
