/*
 * Converts paragraph formatting between this package's enums and the engine's integer codes, in
 * both directions. Most setters go through applyParaAttribute, which loads the engine's current
 * paragraph record, fills it and sends it back with one mask bit. Sheets, numbering, indentation
 * and wrapping use their own engine calls instead. An enum input first goes through a lazily built
 * table from ordinal to case index, then through a switch that picks the engine code.
 * getParagraphAttributes runs the reverse mapping into the single ParagraphAttributes object given
 * to the constructor, and uses a different code set when getDocCategory() returns 2.
 */
package com.privenex.engine.api.font;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV.PARAATT_INFO;

/**
 * evInterface, getDocCategory and getDocType are not declared here and come from the supertypes.
 */
final class ParagraphFormatter extends DocumentTypeHelper implements E {
	/**
	 * The object that getParagraphAttributes returns; each read overwrites its fields in place.
	 */
	protected ParagraphAttributes attributes;
	
	public ParagraphFormatter(ParagraphAttributes attributes) {
		this.attributes = attributes;
	}
	
	// Writes the paragraph attributes selected by a_MaskAtt back to the engine
	private void applyParaAttribute(int a_MaskAtt, int a_VAlign, int a_HAlign, int a_LeftMargineValue, int a_RightMarginValue, int a_FirstLineValue, int a_LineSpace, double a_LineSpaceValue, int a_ParaTopValue, int a_ParaBottomValue, int a_Bidi, int a_Flow, boolean firstMode) {
		// Starting from the engine's current record keeps any field not assigned below at its
		// engine value. Each assigned field is overwritten, including those the mask does not
		// select.
		PARAATT_INFO paraAttInfo = evInterface.IGetParaAttInfo_Editor();
		
		paraAttInfo.a_MaskAtt = a_MaskAtt;
		paraAttInfo.a_VAlign = a_VAlign;
		paraAttInfo.a_HAlign = a_HAlign;
		paraAttInfo.a_LeftMargineValue = a_LeftMargineValue;
		paraAttInfo.a_RightMarginValue = a_RightMarginValue;
		// The first-line type is always sent as 0, whatever the caller passes.
		paraAttInfo.a_FirstLineType = 0;
		paraAttInfo.a_FirstLineValue = a_FirstLineValue;
		paraAttInfo.a_LineSpace = a_LineSpace;
		paraAttInfo.a_LineSpaceValue = a_LineSpaceValue;
		paraAttInfo.a_ParaTopValue = a_ParaTopValue;
		paraAttInfo.a_ParaBottomValue = a_ParaBottomValue;
		paraAttInfo.a_Bidi = a_Bidi;
		paraAttInfo.a_Flow = a_Flow;
		
		// true gives 1 and false gives 0; only setLineSpacing can pass false, since every other
		// caller passes true.
		paraAttInfo.a_Undo = firstMode ? 1 : 0;
			
		evInterface.ISetParaAttribute(paraAttInfo);
	}
	
	public final ParagraphAttributes getParagraphAttributes() {
		// Re-read on every call, so the result reflects the engine's current paragraph info.
		PARAATT_INFO evInfo = evInterface.IGetParaAttInfo_Editor();
		
		// Category 2 reads vertical codes 0-2 and horizontal codes 1-3, which are the values the
		// sheet branch of setAlignment sends. Other categories read horizontal 0-4 and vertical
		// 5-7, the codes its other branch sends. A code without a case, such as horizontal 0 in
		// category 2, leaves the field unchanged.
		if( getDocCategory() == 2 ) {
			switch( evInfo.a_VAlign ) {
			case 0:
				attributes.verticalAlign = Alignment.TOP;
				break;
			case 1:
				attributes.verticalAlign = Alignment.MIDDLE;
				break;
			case 2:
				attributes.verticalAlign = Alignment.BOTTOM;
				break;
			}
			switch( evInfo.a_HAlign ) {
			case 1:
				attributes.horizontalAlign = Alignment.LEFT;
				break;
			case 2:
				attributes.horizontalAlign = Alignment.CENTER;
				break;
			case 3:
				attributes.horizontalAlign = Alignment.RIGHT;
				break;
			}
		} else {
			switch( evInfo.a_HAlign ) {
			case 0:
				attributes.horizontalAlign = Alignment.LEFT;
				break;
			case 1:
				attributes.horizontalAlign = Alignment.CENTER;
				break;
			case 2:
				attributes.horizontalAlign = Alignment.RIGHT;
				break;
			case 3:
				attributes.horizontalAlign = Alignment.JUSTIFY;
				break;
			case 4:
				attributes.horizontalAlign = Alignment.DISTRIBUTE;
				break;
			}

			switch( evInfo.a_VAlign ) {
			case 5:
				attributes.verticalAlign = Alignment.TOP;
				break;
			case 6:
				attributes.verticalAlign = Alignment.MIDDLE;
				break;
			case 7:
				attributes.verticalAlign = Alignment.BOTTOM;
				break;
			}
		}
		
		// These are the codes setTextFlow writes, so for example flow 4 reads back as SERO_90.
		// Flow 0, or a bidi code other than 0 or 1, keeps the previous value.
		switch( evInfo.a_Bidi ) {
		case 0:
			attributes.bidi = TextFlow.BIDI_LTR;
			break;
		case 1:
			attributes.bidi = TextFlow.BIDI_RTL;
			break;
		}
		
		switch( evInfo.a_Flow ) {
		case 1:
			attributes.textFlow = TextFlow.GARO;
			break;
		case 2:
			attributes.textFlow = TextFlow.GARO_ROTATE;
			break;
		case 3:
			attributes.textFlow = TextFlow.SERO;
			break;
		case 4:
			attributes.textFlow = TextFlow.SERO_90;
			break;
		case 5:
			attributes.textFlow = TextFlow.SERO_270;
			break;
		case 6:
			attributes.textFlow = TextFlow.SERO_RTL;
			break;
		case 7:
			attributes.textFlow = TextFlow.SERO_LTR;
			break;
		}
		
		return attributes;
	}
	
	public final void setBulletNumbering(int docType, int listType) {
		// Same call as the fallback in setNumbering, except that the third argument is 1 and the
		// fourth is 0, where that call passes 0 and the count.
		evInterface.IBulletNumbering(docType, listType, 1, 0, 2, 0xff000000, 10000);
	}

	public final void setNumbering(int docType, int listType, int nCount) {
		// Category 1 sets the numbering value straight from nCount and ignores docType and
		// listType; the other categories pass the count through IBulletNumbering.
		if( getDocCategory() == 1 ) {
			evInterface.INumberingSetValue(true, false, true, nCount);
		} else {
			evInterface.IBulletNumbering(docType, listType, 0, nCount, 2, 0xff000000, 10000);
		}
	}
	
	public final void setLineSpacing(LineSpacingType lineSpacingType, double dbLineSpaceValue, boolean firstMode) {
		int nLineSpace;
		
		// Two-step lookup: ordinal to case index, then case to engine code. FIX has ordinal 3,
		// maps to case 4 and sends 2; NONE maps to case 1 and falls through to -1.
		switch( lineSpacingIndexMap()[lineSpacingType.ordinal()] ) {
		case 2:
			nLineSpace = 1;
			break;
		case 3:
			nLineSpace = 3;
			break;
		case 4:
			nLineSpace = 2;
			break;
		case 5:
			nLineSpace = 4;
			break;
		default:
			nLineSpace = -1;
		}
		
		// Mask 24 sends both the spacing type and its value, and the caller's firstMode is passed
		// through in place of the fixed true used elsewhere.
		applyParaAttribute(24, 0, 0, 0, 0, 0, nLineSpace, dbLineSpaceValue, 0, 0, 0, 0, firstMode);
	}

	// Lazily built lookup from Alignment ordinal to switch case index
	private static int[] alignSwitchMap;
	/**
	 * No lock is taken: concurrent first calls may each build an array, but both hold the same
	 * values, and either may end up stored.
	 */
	private static int[] alignIndexMap() {
		int[] map = alignSwitchMap;
		if(map == null) {
			map = new int[Alignment.values().length];
			try {
				// A constant missing from the enum at run time leaves its slot at 0, and no switch
				// here has a case for 0.
				map[ Alignment.BOTTOM.ordinal() ] = 9;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ Alignment.CENTER.ordinal() ] = 3;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ Alignment.DISTRIBUTE.ordinal() ] = 6;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ Alignment.JUSTIFY.ordinal() ] = 5;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ Alignment.LEFT.ordinal() ] = 2;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ Alignment.MIDDLE.ordinal() ] = 8;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ Alignment.NONE.ordinal() ] = 1;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ Alignment.RIGHT.ordinal() ] = 4;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ Alignment.TOP.ordinal() ] = 7;
			} catch (NoSuchFieldError exception) { }

			alignSwitchMap = map;
		}
		return map;
	}

	// Lazily built lookup from LineSpacingType ordinal to switch case index
	private static int[] lineSpacingSwitchMap;
	/**
	 * Same build-on-first-use pattern as alignIndexMap.
	 */
	private static int[] lineSpacingIndexMap() {
		int[] map = lineSpacingSwitchMap;
		if(map == null) {
			map = new int[LineSpacingType.values().length];
			try {
				map[ LineSpacingType.ATLEAST.ordinal() ] = 3;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ LineSpacingType.FIX.ordinal() ] = 4;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ LineSpacingType.MULTIPLE.ordinal() ] = 5;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ LineSpacingType.NONE.ordinal() ] = 1;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ LineSpacingType.PERCENTAGE.ordinal() ] = 2;
			} catch (NoSuchFieldError exception) { }

			lineSpacingSwitchMap = map;
		}
		return map;
	}

	public final void setAlignment(Alignment alignmentType) {
		// -1 means no value for that axis; for sheets it is sent when the requested or current
		// alignment has no engine code.
		int nHAlign = -1, nVAlign = -1;
		boolean bIsHorizontal = true;

		// Sheet documents of any type except 6 need both axes in one ISheetSetAlignment call.
		// Every other document sends a single code.
		if ( getDocCategory() == 2 && getDocType() != 6 ) {
			// Sheet cells: set the requested axis and keep the cell's current alignment on the other
			switch ( alignIndexMap()[alignmentType.ordinal()] ) {
			// Only LEFT, CENTER, RIGHT, TOP, MIDDLE and BOTTOM have sheet codes; NONE, JUSTIFY and
			// DISTRIBUTE reach default and send -1 as horizontal.
			case 7:
				nVAlign = 0;
				bIsHorizontal = false;
				break;
			case 8:
				nVAlign = 1;
				bIsHorizontal = false;
				break;
			case 9:
				nVAlign = 2;
				bIsHorizontal = false;
				break;
			case 2:
				nHAlign = 1;
				break;
			case 3:
				nHAlign = 2;
				break;
			case 4:
				nHAlign = 3;
				break;
			default:
				nHAlign = -1;
			}
			
			if( bIsHorizontal == true ) {
				// Format codes 269-271 become 0-2, and any other code leaves -1. For example,
				// CENTER gives nHAlign 2, and with a current vertical of 270 the call is
				// ISheetSetAlignment(2, 1, 0, true).
				switch ( evInterface.IGetFormatInfo().wVerticalAlignment )
				{
					case 269:
						nVAlign = 0;
						break;
					case 270:
						nVAlign = 1;
						break;
					case 271:
						nVAlign = 2;
						break;
				}

				evInterface.ISheetSetAlignment(nHAlign, nVAlign, 0, true);
			} else {
				// A current horizontal of 265-267 becomes 1-3, while 0 or any unlisted code sends
				// -1.
				switch ( evInterface.IGetFormatInfo().wHorizontalAlignment )
				{
					case 0:
						nHAlign = -1;
						break;
					case 265:
						nHAlign = 1;
						break;
					case 266:
						nHAlign = 2;
						break;
					case 267:
						nHAlign = 3;
						break;
				}

				evInterface.ISheetSetAlignment(nHAlign, nVAlign, 0, true);
			}

		} else {
			// LEFT through DISTRIBUTE become 0-4 and TOP through BOTTOM become 5-7; NONE has no
			// case and goes out as horizontal -1.
			int nAlign = -1;
					
			switch ( alignIndexMap()[alignmentType.ordinal()] ) {
			case 7:
				nAlign = 5;
				bIsHorizontal = false;
				break;
			case 8:
				nAlign = 6;
				bIsHorizontal = false;
				break;
			case 9:
				nAlign = 7;
				bIsHorizontal = false;
				break;
			case 2:
				nAlign = 0;
				break;
			case 3:
				nAlign = 1;
				break;
			case 4:
				nAlign = 2;
				break;
			case 5:
				nAlign = 3;
				break;
			case 6:
				nAlign = 4;
				break;
			}

			// Category 2 with type 6 sends the single code through IParagraphAlign, whichever axis
			// it belongs to.
			if ( getDocCategory() == 2 && getDocType() == 6 ) {
				evInterface.IParagraphAlign( nAlign );
			} else {
				// Mask 1 applies only the horizontal field and mask 256 only the vertical field.
				if( bIsHorizontal == true ) {
					applyParaAttribute(1, 0, nAlign, 0, 0, 0, 0, 0, 0, 0, 0, 0, true);
				} else {
					applyParaAttribute(256, nAlign, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, true);
				}
			}
		}
	}

	// Lazily built lookup from TextFlow ordinal to switch case index
	private static int[] flowSwitchMap;
	/**
	 * Same build-on-first-use pattern; the BIDI values get cases 9 and 10 so that setTextFlow can
	 * route them to the bidi field.
	 */
	private static int[] flowIndexMap() {
		int[] map = flowSwitchMap;
		if(map == null) {
			map = new int[TextFlow.values().length];
			try {
				map[ TextFlow.BIDI_LTR.ordinal() ] = 9;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ TextFlow.BIDI_RTL.ordinal() ] = 10;
			} catch(NoSuchFieldError exception) { }
			try {
				map[ TextFlow.GARO.ordinal() ] = 2;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.GARO_ROTATE.ordinal() ] = 3;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.NONE.ordinal() ] = 1;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.SERO.ordinal() ] = 4;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.SERO_270.ordinal() ] = 6;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.SERO_90.ordinal() ] = 5;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.SERO_LTR.ordinal() ] = 8;
			} catch (NoSuchFieldError exception) { }
			try {
				map[ TextFlow.SERO_RTL.ordinal() ] = 7;
			} catch (NoSuchFieldError exception) { }

			flowSwitchMap = map;
		}
		return map;
	}


	public final void setTextFlow(TextFlow textFlowType) {
		// BIDI_LTR and BIDI_RTL set bidi to 0 or 1, and the other values set flow codes 1-7. For
		// example, SERO maps to case 4 and sends 3, while NONE has no case and sends flow -1.
		int textFlow = -1;
		boolean isBidi = false;
		switch ( flowIndexMap()[textFlowType.ordinal()] ) {
		case 9:
			textFlow = 0;
			isBidi = true;
			break;
		case 10:
			textFlow = 1;
			isBidi = true;
			break;
		case 2:
			textFlow = 1;
			break;
		case 3:
			textFlow = 2;
			break;
		case 4:
			textFlow = 3;
			break;
		case 5:
			textFlow = 4;
			break;
		case 6:
			textFlow = 5;
			break;
		case 7:
			textFlow = 6;
			break;
		case 8:
			textFlow = 7;
			break;
		}
		
		// Mask 8192 applies bidi and 16384 applies flow; the value goes into the matching
		// argument, and the other argument is 0.
		if( isBidi )
			applyParaAttribute(8192, 0, 0, 0, 0, 0, 0, 0, 0, 0, textFlow, 0, true);
		else
			applyParaAttribute(16384, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, textFlow, true);
	}

	public final void setIndent(int nIndentValue) {
		// Sent straight to the engine rather than through the paragraph record.
		evInterface.IIndentation(nIndentValue);
	}

	public final void setLeftMargin(int nMarginValue) {
		// Mask 64 is the left margin, 128 the right, 32 the first line, 2048 top spacing and 4096
		// bottom spacing. Each of these setters fills only its own argument and sends undo flag 1.
		applyParaAttribute(64, 0, 0, nMarginValue, 0, 0, 0, 0, 0, 0, 0, 0, true);
	}

	public final void setRightMargin(int nMarginValue) {
		applyParaAttribute(128, 0, 0, 0, nMarginValue, 0, 0, 0, 0, 0, 0, 0, true);
	}

	public final void setWordWrap() {
		// Always passes true.
		evInterface.ISheetWrap(true);
	}

	public final void setFirstLineIndent(int nFirstLineIndentValue) {
		applyParaAttribute(32, 0, 0, 0, 0, nFirstLineIndentValue, 0, 0, 0, 0, 0, 0, true);
	}

	public final void setParaTopSpacing(int nValue) {
		applyParaAttribute(2048, 0, 0, 0, 0, 0, 0, 0, nValue, 0, 0, 0, true);
	}

	public final void setParaBottomSpacing(int nValue) {
		applyParaAttribute(4096, 0, 0, 0, 0, 0, 0, 0, 0, nValue, 0, 0, true);
	}
}
