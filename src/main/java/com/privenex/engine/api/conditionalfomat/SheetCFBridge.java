/*
 * Translates conditional-format requests into the engine's edit structures and reads the engine's
 * rule list back. apply turns a condition type and index from SheetCFData into one destination
 * code, fills a single SHEET_EDIT_C_F with the fixed preset for that code, and sends it in a
 * one-item SHEET_EDIT_CFS_INFO with edit option 1, 3 or 4. setRules copies every field of a
 * FormatEntry array into new engine structs and sends them together with edit option 2. getRule
 * reads the engine's list into the shared cfInfo using the inverse of setRules' field pairing, so
 * those two methods must always be edited together. getCount asks the engine directly with a flag
 * query instead of counting entries.
 */
package com.privenex.engine.api.conditionalfomat;

import com.privenex.engine.api.sheet.CellRange;
import com.privenex.office.evengine.EV.SHEET_EDIT_CFS_INFO;
import com.privenex.office.evengine.EV.SHEET_EDIT_C_F;

/**
 * Converts ConditionalFormat calls into the engine's SHEET_EDIT_C_F and SHEET_EDIT_CFS_INFO
 * structures through the inherited evInterface.
 */
final class SheetCFBridge extends ConditionalFormat
{	
	/**
	 * The single FormatRule that getRule refills and returns. It is created once in the
	 * constructor and never replaced, so every getRule call hands back this same object and
	 * overwrites what an earlier caller received.
	 */
	private FormatRule cfInfo;
	
	/**
	 * Condition-type values for apply's outer switch. Because they are final ints with constant
	 * initializers they are constant variables, and that is what lets them be used as case labels
	 * there.
	 */
	private final int kindNone = -1;
	
	/**
	 * kindFirst to kindSixth each select one inner table in apply, and each table maps its
	 * condition index onto its own block of destination codes: 0–6, 7–12, 13–24, 25–36, then
	 * 37/48/53 and 57/58.
	 */
	private final int kindFirst = 0;
	private final int kindSecond = 1;
	private final int kindThird = 2;
	private final int kindFourth = 3;
	private final int kindFifth = 4;
	private final int kindSixth = 5;
	
	/**
	 * Package-private, so instances come only from this package. cfInfo is built here, after
	 * super(), and is handed this bridge, the same way getRule hands this to every FormatEntry and
	 * sub-format it creates.
	 */
	SheetCFBridge()
	{
		super();
		
		cfInfo = new FormatRule(this);
	}
	
	/**
	 * Copies the eight fields of range into the tCFtargetRuleRange of the struct from
	 * getSheetEditCF and returns that struct, which each apply case then fills further with its
	 * rule type and properties. range must not be null, since each field is read directly.
	 */
	private SHEET_EDIT_C_F setTargetRange(final CellRange range)
	{
		SHEET_EDIT_C_F c_F = evInterface.EV().getSheetEditCF();
		
		// Start row and column become nRow1/nCol1 and end row and column become nRow2/nCol2;
		// nothing checks that start is not after end, so the values are sent in the order given.
		c_F.tCFtargetRuleRange.nRow1 = range.startRow;
		c_F.tCFtargetRuleRange.nCol1 = range.startCol;
		c_F.tCFtargetRuleRange.nRow2 = range.endRow;
		c_F.tCFtargetRuleRange.nCol2 = range.endCol;
		
		// The left, top, right and bottom values go across under matching names, separately from
		// the row and column indices above.
		c_F.tCFtargetRuleRange.nLeft = range.left;
		c_F.tCFtargetRuleRange.nTop = range.top;
		c_F.tCFtargetRuleRange.nRight = range.right;
		c_F.tCFtargetRuleRange.nBottom = range.bottom;
		
		return c_F;
	}

	/**
	 * Maps the request to a destination code in two steps, an outer switch on the condition type
	 * and an inner switch on the condition index, and sends one rule only when that code is not
	 * -1. Example: type kindThird (2) with index 6 gives destType 19, a solid data bar; type
	 * kindFifth (4) with index 1 gives 48, the three-threshold icon set. An unknown type, or an
	 * index with no inner case, leaves -1, and then nothing reaches the engine at all.
	 */
	@Override
	public final void apply(SheetCFData sheetCFData, CellRange range)
	{
		// source 
		int kind = sheetCFData.getConditionType();
		int type = sheetCFData.getConditionIndex();
		// The number and color values are turned into decimal strings up front because the engine
		// fields they fill hold formula text. The top/bottom cases parse string1 back to an int,
		// which cannot fail because it came from Integer.toString.
		String string1 = Integer.toString(sheetCFData.getNumberValue());
		// The color value only reaches the engine in code 2, where it becomes the second formula
		// next to string1.
		String string2 = Integer.toString(sheetCFData.getColorValue());
		// string3 is the raw text value. It becomes the formula in code 4, the time period in code
		// 5 and the switch between two rule types in code 6. length() and equals() are called on
		// it for codes 5 and 6, so it must be non-null on those paths.
		String string3 = sheetCFData.getTextValue();

		// dest
		int destType = -1;
		
		// -1 means send nothing. The none case and the default set it explicitly, and any inner
		// switch without a matching index simply leaves the initial -1 in place.
		switch(kind)
		{
		case kindNone:
			destType = -1;
			break;
			
		// Indices 0 to 6 map one-to-one onto codes 0 to 6; index 7 or higher has no case and stays
		// -1.
		case kindFirst:
			
			switch (type)
			{
			case 0: destType = 0; break;
			case 1: destType = 1; break;
			case 2: destType = 2; break;
			case 3: destType = 3; break;
			case 4: destType = 4; break;
			// Index 5 needs non-empty text. An empty string keeps destType at -1, so no struct is
			// fetched and no request is made, rather than sending a rule with an empty time
			// period.
			case 5: if(string3.length() > 0) destType = 5; else destType = -1; break;
			case 6: destType = 6; break;
			}
			
			break;
			
		// Indices 0 to 5 become codes 7 to 12, so code equals index plus 7; for example index 3
		// gives code 10. Index 6 or above has no case and yields -1.
		case kindSecond:

			switch (type)
			{
			case 0: destType = 7; break;
			case 1: destType = 8; break;
			case 2: destType = 9; break;
			case 3: destType = 10; break;
			case 4: destType = 11; break;
			case 5: destType = 12; break;
			}
			
			break;
			
		// Indices 0 to 11 become codes 13 to 24, that is index plus 13. The first six are the
		// gradient bars and the next six the solid bars, which reuse the same six fill colors in
		// the same order.
		case kindThird:
			
			switch (type)
			{
			case 0: destType = 13; break;
			case 1: destType = 14; break;
			case 2: destType = 15; break;
			case 3: destType = 16; break;
			case 4: destType = 17; break;
			case 5: destType = 18; break;
			case 6: destType = 19; break;
			case 7: destType = 20; break;
			case 8: destType = 21; break;
			case 9: destType = 22; break;
			case 10: destType = 23; break;
			case 11: destType = 24; break;
			}
			
			break;
			
		// Indices 0 to 11 become codes 25 to 36, that is index plus 25: six three-point color
		// scales followed by six two-point color scales.
		case kindFourth:

			switch (type)
			{
			case 0: destType = 25; break;
			case 1: destType = 26; break;
			case 2: destType = 27; break;
			case 3: destType = 28; break;
			case 4: destType = 29; break;
			case 5: destType = 30; break;
			case 6: destType = 31; break;
			case 7: destType = 32; break;
			case 8: destType = 33; break;
			case 9: destType = 34; break;
			case 10: destType = 35; break;
			case 11: destType = 36; break;
			}
			
			break;
			
		// This table is not contiguous: indices 0, 1 and 2 jump to 37, 48 and 53, the three
		// icon-set codes the second switch handles. Any other index gives -1.
		case kindFifth:
			
			switch (type)
			{
			case 0: destType = 37; break;
			case 1: destType = 48; break;
			case 2: destType = 53; break;
			}
			
			break;
			
		// Indices 0 and 1 give codes 57 and 58, which the second switch handles last and which
		// write no rule type.
		case kindSixth:
			
			switch (type)
			{
			case 0: destType = 57; break;
			case 1: destType = 58; break;
			}
			
			break;
			
		default:
			destType = -1;
			break;
		}
		
		// Both are only assigned inside the destType check below, so nothing is fetched from the
		// engine when the code is -1.
		SHEET_EDIT_C_F sheetEditCF;
		SHEET_EDIT_CFS_INFO sheetEditCFsInfo;
		
		// Everything that touches the engine sits inside this check, so a -1 code neither fetches
		// the info struct nor calls ISetSheetEditCF. Each apply that passes it makes exactly one
		// ISetSheetEditCF call.
		if(destType != -1)
		{
			// The info struct is fetched before the switch so that codes 57 and 58 can overwrite
			// its edit option inside it.
			sheetEditCFsInfo = evInterface.EV().getSheetEditCFSInfo();
			// One rule per call: the list size is fixed at 1, matching the one-element pCFList
			// built after the switch.
			sheetEditCFsInfo.nCfListSize = 1;
			// Edit option 1 is the default for every code, and only codes 57 and 58 replace it,
			// with 4 and 3. This assignment must stay before the switch or those overrides would
			// be lost.
			sheetEditCFsInfo.nEditOption = 1;
			
			// Reset so the fallback after the switch can tell whether any case filled a struct.
			sheetEditCF = null;
			
			// Each case first calls setTargetRange, then sets eRuleType and the property group
			// that rule type uses. Fields of other groups are not written here, so they keep
			// whatever the struct already holds.
			switch(destType)
			{
			// cell value rules
			case 0:
				// Codes 0 to 5 share the same border, fill and text colors. They differ only in
				// eRuleType, operator value and which slot gets which input string.
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 3;
				// Code 0 compares against the number value alone; codes 1 and 3 use the same
				// layout with other operator values.
				sheetEditCF.containFormatOptionProperty.nOperatorType = 262;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = string1;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 1:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 3;
				sheetEditCF.containFormatOptionProperty.nOperatorType = 264;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = string1;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 2:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 3;
				// Code 2 is the only cell-value case with two operands. For example number 10 and
				// color 20 send formula 1 as "10" and formula 2 as "20".
				sheetEditCF.containFormatOptionProperty.nOperatorType = 258;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = string1;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = string2;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 3:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 3;
				sheetEditCF.containFormatOptionProperty.nOperatorType = 261;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = string1;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 4:
				sheetEditCF = setTargetRange(range);
				// Code 4 switches to eRuleType 7 and passes the text value, not the number, as
				// formula 1.
				sheetEditCF.eRuleType = 7;
				sheetEditCF.containFormatOptionProperty.nOperatorType = 259;
				sheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = string3;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 5:
				sheetEditCF = setTargetRange(range);
				// Code 5 carries the text in szCFRuleTimePeriod instead of a formula slot; the
				// first switch already ensured that this text is non-empty.
				sheetEditCF.eRuleType = 16;
				sheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = string3;
				sheetEditCF.containFormatOptionProperty.nBorderColor = 0x0;
				sheetEditCF.containFormatOptionProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.containFormatOptionProperty.nTextColor = 0xff9c0006;
				break;
				
			case 6:
				sheetEditCF = setTargetRange(range);
				// Text exactly equal to "0" selects eRuleType 9, and any other text selects 18.
				// For example "1" and "yes" both give 18.
				if(string3.equals("0") == true)
					sheetEditCF.eRuleType = 9;
				else
					sheetEditCF.eRuleType = 18;
				// Codes 0 to 5 put their colors in containFormatOptionProperty, but code 6 writes
				// the same three values into dupUniqueProperty instead.
				sheetEditCF.dupUniqueProperty.nBorderColor = 0x0;
				sheetEditCF.dupUniqueProperty.nFillColor = 0xffffc7ce;
				sheetEditCF.dupUniqueProperty.nTextColor = 0xff9c0006;
				break;
				
			// top / bottom and average rules
			case 7:
				// Codes 7 to 10 all use eRuleType 17 and cover the four combinations of (bBottom,
				// bPercent): 7 is (false, false), 8 is (false, true), 9 is (true, false) and 10 is
				// (true, true).
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 17;
				// nRank is the number value parsed back from string1. getNumberValue() returning
				// 10 gives "10" and then rank 10.
				sheetEditCF.top10Property.nRank = Integer.parseInt(string1);
				sheetEditCF.top10Property.bBottom = false;
				sheetEditCF.top10Property.bPercent = false;
				sheetEditCF.top10Property.nBorderColor = 0x0;
				// Codes 7 to 12 all share this same fill and text pair, written as signed ints
				// rather than the hex literals used by codes 0 to 6.
				sheetEditCF.top10Property.nFillColor = -14386;
				sheetEditCF.top10Property.nTextColor = -6553594;
				break;
				
			case 8:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 17;
				sheetEditCF.top10Property.nRank = Integer.parseInt(string1);
				sheetEditCF.top10Property.bBottom = false;
				sheetEditCF.top10Property.bPercent = true;
				sheetEditCF.top10Property.nBorderColor = 0x0;
				sheetEditCF.top10Property.nFillColor = -14386;
				sheetEditCF.top10Property.nTextColor = -6553594;
				break;
				
			case 9:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 17;
				sheetEditCF.top10Property.nRank = Integer.parseInt(string1);
				sheetEditCF.top10Property.bBottom = true;
				sheetEditCF.top10Property.bPercent = false;
				sheetEditCF.top10Property.nBorderColor = 0x0;
				sheetEditCF.top10Property.nFillColor = -14386;
				sheetEditCF.top10Property.nTextColor = -6553594;
				break;
				
			case 10:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 17;
				sheetEditCF.top10Property.nRank = Integer.parseInt(string1);
				sheetEditCF.top10Property.bBottom = true;
				sheetEditCF.top10Property.bPercent = true;
				sheetEditCF.top10Property.nBorderColor = 0x0;
				sheetEditCF.top10Property.nFillColor = -14386;
				sheetEditCF.top10Property.nTextColor = -6553594;
				break;
				
			case 11:
				sheetEditCF = setTargetRange(range);
				// Codes 11 and 12 use eRuleType 1 with nStdDev 0 and bEqualAverage false. They
				// differ only in bAboveAverage, which is true for 11 and false for 12.
				sheetEditCF.eRuleType = 1;
				sheetEditCF.aboveAverageProperty.nStdDev = 0;
				sheetEditCF.aboveAverageProperty.bAboveAverage = true;
				sheetEditCF.aboveAverageProperty.bEqualAverage = false;
				sheetEditCF.aboveAverageProperty.nBorderColor = 0x0;
				sheetEditCF.aboveAverageProperty.nFillColor = -14386;
				sheetEditCF.aboveAverageProperty.nTextColor = -6553594;
				break;
				
			case 12:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 1;
				sheetEditCF.aboveAverageProperty.nStdDev = 0;
				sheetEditCF.aboveAverageProperty.bAboveAverage = false;
				sheetEditCF.aboveAverageProperty.bEqualAverage = false;
				sheetEditCF.aboveAverageProperty.nBorderColor = 0x0;
				sheetEditCF.aboveAverageProperty.nFillColor = -14386;
				sheetEditCF.aboveAverageProperty.nTextColor = -6553594;
				break;
				
			// gradient data bars
			case 13:
				// Codes 13 to 18 are identical except for nFillColor. The negative fill, negative
				// border and negative axis colors, the border, RTL and show-value flags, and the
				// two same-as-positive flags match in all twelve bar cases.
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				// The same max type 2 and min type 3 appear in every data bar and color scale
				// preset of this method. Changing that scheme means editing all 24 of those cases.
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -10186810;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 14:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				// Only this fill value differs from code 13; cases 15 to 18 follow the same
				// pattern with their own fill.
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -10239100;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 15:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -43942;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 16:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -18903;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 17:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -16741649;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 18:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -2752390;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			// solid data bars
			case 19:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				// bGradiant false is the one field separating codes 19 to 24 from 13 to 18. The
				// fills repeat in order, so the two bar styles come in matching pairs: 13 with 19,
				// 14 with 20, and so on up to 18 with 24.
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -10186810;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 20:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -10239100;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 21:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -43942;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 22:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -18903;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 23:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -16741649;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			case 24:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 8;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = -2752390;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = -65536;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = -16777216;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
				sheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
				break;
				
			// three-color scales
			case 25:
				sheetEditCF = setTargetRange(range);
				// Codes 25 to 30 are three-point scales. Besides max type 2 and min type 3 they
				// add nCfvoMidType 6, a mid color and the mid value "50".
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				// Codes 25 and 26 use the same three colors with max and min swapped, as do 27 and
				// 28, and 29 and 30, so each preset has a reversed twin on the next code.
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -10240389;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -4452;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			case 26:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -4452;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -10240389;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			case 27:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -10240389;
				// Codes 27 to 30 use -1 as the mid color instead of the mid color of codes 25 and
				// 26.
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			case 28:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -10240389;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			case 29:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -10843194;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			case 30:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -10843194;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
				break;
				
			// two-color scales
			case 31:
				sheetEditCF = setTargetRange(range);
				// Codes 31 to 36 are two-point scales. No mid type, mid color or mid value is
				// written, so those fields keep whatever the struct already holds. The pairs
				// 31/32, 33/34 and 35/36 again swap max and min.
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -497301;
				break;
				
			case 32:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -497301;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -1;
				break;
				
			case 33:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -10240389;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -1;
				break;
				
			case 34:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -1;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -10240389;
				break;
				
			case 35:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -10240389;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -4452;
				break;
				
			case 36:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 4;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = -4452;
				sheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = -10240389;
				break;
				
			// icon sets
			case 37:
				sheetEditCF = setTargetRange(range);
				// The icon-set codes all use eRuleType 12, value type 5 for each threshold and
				// evenly spaced threshold strings: 33 and 67 for code 37, 25, 50 and 75 for 48,
				// and 20, 40, 60 and 80 for 53. Each code has its own nIconType: 513, 525 or 528.
				sheetEditCF.eRuleType = 12;
				// Only the Gte flag matching the preset is set true. The other Gte flags are not
				// written, so they keep their earlier value in the struct.
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "33";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "67";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 513;
				break;
				
			case 48:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 12;
				// Code 48 fills nCfvoType1 to 3 and szCFRuleValue1 to 3; the fourth slot is left
				// unwritten.
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "25";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "50";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "75";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 525;
				break;
				
			case 53:
				sheetEditCF = setTargetRange(range);
				sheetEditCF.eRuleType = 12;
				// Code 53 is the only preset that fills all four value types and thresholds.
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = 5;
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "20";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "40";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "60";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = "80";
				sheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 528;
				break;
				
			// these only change the edit option of the request
			case 57:
				// The range is still set, so the request names the target cells even though no
				// rule type or property group is filled.
				sheetEditCF = setTargetRange(range);
				// Replaces the default edit option 1 set before the switch; code 58 below does the
				// same with 3.
				sheetEditCFsInfo.nEditOption = 4;
				break;
				
			case 58:
				sheetEditCF = setTargetRange(range);
				sheetEditCFsInfo.nEditOption = 3;
				break;
			}

			// A fresh one-element array is built on each call and paired with nCfListSize 1, so
			// the list length and the declared size agree.
			sheetEditCFsInfo.pCFList = new SHEET_EDIT_C_F[1];
			// Every code the mapping above can produce has a case, so this fallback runs only if a
			// new destination code is added there without one. It then sends the struct from
			// getSheetEditCF without any range set by this method.
			if(sheetEditCF == null)
				sheetEditCF = evInterface.EV().getSheetEditCF();
				
			sheetEditCFsInfo.pCFList[0] = sheetEditCF;
			evInterface.ISetSheetEditCF(sheetEditCFsInfo);
		}
	}

	/**
	 * Writes the whole list in one request. Each FormatEntry becomes one struct from
	 * getNewSheetCF, filled field by field, and the array is sent with edit option 2. An empty
	 * array sends a list of size 0. Each entry and each sub-object it reads, from cellFormat and
	 * the three parts of valueFormat through textFormat, borderFormat, fillFormat, numberFormat
	 * and rangeFormat, must be non-null.
	 */
	@Override
	public final void setRules(FormatEntry[] entries)
	{
		// Sized to the input, so sheetEdits[i] lines up with entries[i] and nCfListSize can be
		// taken from its length.
		SHEET_EDIT_C_F[] sheetEdits = new SHEET_EDIT_C_F[entries.length];
		
		for(int i=0; i<entries.length; i++)
		{
			FormatEntry entry = entries[i];
			
			// Each entry asks for its own struct through getNewSheetCF, while apply fills the one
			// returned by getSheetEditCF.
			SHEET_EDIT_C_F sheetEdit =  evInterface.EV().getNewSheetCF();
			
			// v1 - CellRange
			sheetEdit.tCFtargetRuleRange.nRow1 	= entry.cellFormat.startRow;
			// The same eight-field range copy as setTargetRange, done inline on the new struct;
			// getRule reads these same fields back into a new CellRange.
			sheetEdit.tCFtargetRuleRange.nCol1	= entry.cellFormat.startCol;
			sheetEdit.tCFtargetRuleRange.nRow2	= entry.cellFormat.endRow;
			sheetEdit.tCFtargetRuleRange.nCol2	= entry.cellFormat.endCol;
			sheetEdit.tCFtargetRuleRange.nLeft	= entry.cellFormat.left;
			sheetEdit.tCFtargetRuleRange.nTop	= entry.cellFormat.top;
			sheetEdit.tCFtargetRuleRange.nRight	= entry.cellFormat.right;
			sheetEdit.tCFtargetRuleRange.nBottom= entry.cellFormat.bottom;
			
			// v2 - Index
			sheetEdit.eRuleType		= entry.index;

			// v3 - Enable
			sheetEdit.bStopIfTrue	= entry.enabled;
			
			// v4 - Name
			sheetEdit.pRangeText	= entry.name;
			
			// v5 - FormatSet
			{
				// v5-0 FormatValue
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = entry.valueFormat.value.minValue;
				// The FormatValue names do not match the engine fields. maxValue goes to
				// nCfvoMidType, type to nCfvoMaxType, and operator, flags and index become the
				// min, mid and max colors. getRule() reverses the same pairing, so
				// both methods must change together.
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = entry.valueFormat.value.maxValue;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = entry.valueFormat.value.type;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = entry.valueFormat.value.operator;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = entry.valueFormat.value.flags;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = entry.valueFormat.value.index;
				// The three value strings keep their order: formula goes to the min slot, formula2
				// to the mid slot and text to the max slot.
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMin = entry.valueFormat.value.formula;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = entry.valueFormat.value.formula2;
				sheetEdit.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMax = entry.valueFormat.value.text;
				
				// v5-1 FormatFont
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = entry.valueFormat.font.cfvoMinType;
				// Each FormatFont field maps onto the databarCustomAttr field of the matching
				// name, seventeen pairs in all, and getRule reads every one of them back.
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = entry.valueFormat.font.cfvoMaxType;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nFillColor = entry.valueFormat.font.fillColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nBorderColor = entry.valueFormat.font.borderColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bGradiant = entry.valueFormat.font.gradient;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bDrawBorder = entry.valueFormat.font.drawBorder;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bRTL = entry.valueFormat.font.rtl;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bShowValue = entry.valueFormat.font.showValue;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = entry.valueFormat.font.negativeFillColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = entry.valueFormat.font.negativeBorderColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = entry.valueFormat.font.negativeAxisColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nAxisType = entry.valueFormat.font.axisType;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.nAxisColor = entry.valueFormat.font.axisColor;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = entry.valueFormat.font.sameAsPositiveFill;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = entry.valueFormat.font.sameAsPositiveBorder;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.szCFRuleValueMin = entry.valueFormat.font.ruleValueMin;
				sheetEdit.cellValueBaseProperty.databarCustomAttr.szCFRuleValueMax = entry.valueFormat.font.ruleValueMax;

				// v5-2 FormatColor
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.nIconType = entry.valueFormat.color.iconType;
				// FormatColor carries the icon-set settings: icon type, four value types, four Gte
				// flags, reverse, show value and four threshold strings. These fifteen pairs are
				// mirrored in getRule.
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = entry.valueFormat.color.cfvoType1;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = entry.valueFormat.color.cfvoType2;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = entry.valueFormat.color.cfvoType3;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = entry.valueFormat.color.cfvoType4;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = entry.valueFormat.color.gte1;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = entry.valueFormat.color.gte2;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = entry.valueFormat.color.gte3;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = entry.valueFormat.color.gte4;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bIconsetReverse = entry.valueFormat.color.reverse;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.bShowValue = entry.valueFormat.color.showValue;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = entry.valueFormat.color.ruleValue1;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = entry.valueFormat.color.ruleValue2;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = entry.valueFormat.color.ruleValue3;
				sheetEdit.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = entry.valueFormat.color.ruleValue4;
			}
			
			// v6
			{
				// v6-0 서식 옵션
				sheetEdit.containFormatOptionProperty.nOperatorType = entry.textFormat.left; 
				// textFormat's box and font fields carry the cell-value rule: left is the
				// operator, top, right and bottom are the text, fill and border colors, and
				// fontName, fontStyle and fontSize are the two formulas and the time period.
				sheetEdit.containFormatOptionProperty.nTextColor = entry.textFormat.top; 
				sheetEdit.containFormatOptionProperty.nFillColor = entry.textFormat.right; 
				sheetEdit.containFormatOptionProperty.nBorderColor = entry.textFormat.bottom; 
				sheetEdit.containFormatOptionProperty.szCFRuleFormula1 = entry.textFormat.fontName;
				sheetEdit.containFormatOptionProperty.szCFRuleFormula2 = entry.textFormat.fontStyle;
				sheetEdit.containFormatOptionProperty.szCFRuleTimePeriod = entry.textFormat.fontSize;
				
				// v6-1 상,하위 항목
				sheetEdit.top10Property.bPercent = entry.borderFormat.visible; 
				// borderFormat carries top10Property: visible is bPercent, style is nRank, enabled
				// is bBottom, and top, bottom and left are the text, fill and border colors.
				sheetEdit.top10Property.nRank = entry.borderFormat.style; 
				sheetEdit.top10Property.bBottom = entry.borderFormat.enabled;
				sheetEdit.top10Property.nTextColor = entry.borderFormat.top;
				sheetEdit.top10Property.nFillColor = entry.borderFormat.bottom;
				sheetEdit.top10Property.nBorderColor = entry.borderFormat.left;
				
				// v6-2 평균
				sheetEdit.aboveAverageProperty.bAboveAverage = entry.fillFormat.enabled; 
				// fillFormat carries aboveAverageProperty: enabled and selected are bAboveAverage
				// and bEqualAverage, startRow is nStdDev, and endRow, startColumn and endColumn
				// are the text, fill and border colors.
				sheetEdit.aboveAverageProperty.bEqualAverage= entry.fillFormat.selected; 
				sheetEdit.aboveAverageProperty.nStdDev = entry.fillFormat.startRow;
				sheetEdit.aboveAverageProperty.nTextColor = entry.fillFormat.endRow;
				sheetEdit.aboveAverageProperty.nFillColor = entry.fillFormat.startColumn;
				sheetEdit.aboveAverageProperty.nBorderColor = entry.fillFormat.endColumn;
				
				// v6-3 중복 항목
				sheetEdit.dupUniqueProperty.nTextColor = entry.numberFormat.pattern; 
				// numberFormat carries the dupUniqueProperty colors: pattern, foreground and
				// background become text, fill and border.
				sheetEdit.dupUniqueProperty.nFillColor = entry.numberFormat.foreground; 
				sheetEdit.dupUniqueProperty.nBorderColor= entry.numberFormat.background;
				
				// v6-4 수식
				sheetEdit.expressionProperty.nTextColor = entry.rangeFormat.decimals;
				// rangeFormat carries expressionProperty: decimals, category and flags are the
				// three colors, and format is the expression string.
				sheetEdit.expressionProperty.nFillColor = entry.rangeFormat.category; 
				sheetEdit.expressionProperty.nBorderColor = entry.rangeFormat.flags; 
				sheetEdit.expressionProperty.szCFRuleExpression = entry.rangeFormat.format;
			}
			
			// Stored at the same index as its source entry, keeping the engine list in input
			// order.
			sheetEdits[i] = sheetEdit;
			
		}// for

		SHEET_EDIT_CFS_INFO editInfo = evInterface.EV().getSheetEditCFSInfo();
		
		// setRules always sends the whole array with edit option 2, while apply sends a single
		// rule with option 1, 3 or 4.
		editInfo.nEditOption = 2;
		// The size is taken from the array itself so it cannot disagree with pCFList, including 0
		// for an empty input.
		editInfo.nCfListSize = sheetEdits.length;
		editInfo.pCFList = sheetEdits;
		evInterface.ISetSheetEditCF(editInfo);
	}
	
	/**
	 * The count comes from one engine flag query with key 259, not from the list that getRule
	 * builds, so reading it creates no entries and leaves cfInfo untouched.
	 */
	@Override
	public final int getCount()
	{
		return evInterface.IBrGetFlag(259);
	}

	/**
	 * Reads the engine's current info struct and rebuilds cfInfo from it: five header fields
	 * first, then a new FormatEntry with fresh sub-objects for each element of pCFList. pCFList
	 * must be non-null; if it is empty the entries array is empty. The shared cfInfo is returned,
	 * so a previous result is overwritten.
	 */
	@Override
	public final FormatRule getRule()
	{
		SHEET_EDIT_CFS_INFO editCfsInfo = evInterface.IGetSheetEditCF();

		// Header fields are copied under different names: list size to type, nAverageValue
		// narrowed by the cast to priority, nDeleteRuleIndex to count, nEditOption to index, and
		// bDisplayRuleInfoByWholeSheet to stopIfTrue. For the header, setRules writes only the
		// list size and edit option 2.
		cfInfo.type = editCfsInfo.nCfListSize;
		cfInfo.priority = (int) editCfsInfo.nAverageValue;
		cfInfo.count = editCfsInfo.nDeleteRuleIndex;
		cfInfo.index = editCfsInfo.nEditOption;
		cfInfo.stopIfTrue = editCfsInfo.bDisplayRuleInfoByWholeSheet;

		// Sized to pCFList so entries[i] always matches pCFList[i]. It is attached to cfInfo
		// before the loop and filled in place.
		FormatEntry[] entries = new FormatEntry[editCfsInfo.pCFList.length];

		cfInfo.entries = entries;
		
		for(int i=0; i<editCfsInfo.pCFList.length; i++)
		{
			// Every sub-object is built new for each entry, so no two entries share a format
			// object. By the constructors used, fillFormat is a FormatFlags, numberFormat a
			// FormatFill and rangeFormat a FormatNumber.
			FormatEntry entry = new FormatEntry(this);
			entry.cellFormat = new CellRange();
			
			// Range fields come back from tCFtargetRuleRange with the pairing setRules used: nRow1
			// and nCol1 to start, nRow2 and nCol2 to end, and the four edges by name.
			entry.cellFormat.startRow = editCfsInfo.pCFList[i].tCFtargetRuleRange.nRow1;
			entry.cellFormat.endRow = editCfsInfo.pCFList[i].tCFtargetRuleRange.nRow2;
			entry.cellFormat.startCol = editCfsInfo.pCFList[i].tCFtargetRuleRange.nCol1;
			entry.cellFormat.endCol = editCfsInfo.pCFList[i].tCFtargetRuleRange.nCol2;
			entry.cellFormat.left = editCfsInfo.pCFList[i].tCFtargetRuleRange.nLeft;
			entry.cellFormat.right = editCfsInfo.pCFList[i].tCFtargetRuleRange.nRight;
			entry.cellFormat.top = editCfsInfo.pCFList[i].tCFtargetRuleRange.nTop;
			entry.cellFormat.bottom = editCfsInfo.pCFList[i].tCFtargetRuleRange.nBottom;
			
			// eRuleType, bStopIfTrue and pRangeText return to index, enabled and name, mirroring
			// setRules, so an entry read here and passed to setRules keeps these values.
			entry.index = editCfsInfo.pCFList[i].eRuleType;
			entry.enabled = editCfsInfo.pCFList[i].bStopIfTrue;
			entry.name = editCfsInfo.pCFList[i].pRangeText;
			entry.valueFormat = new FormatSet(this);
			entry.valueFormat.value = new FormatValue(this);
			
			entry.valueFormat.font = new FormatFont(this);
			entry.valueFormat.color = new FormatColor(this);
			entry.textFormat = new FormatText(this);
			entry.borderFormat = new FormatBorder(this);
			entry.fillFormat = new FormatFlags(this);
			entry.numberFormat = new FormatFill(this);
			entry.rangeFormat = new FormatNumber(this);
			
			// v5-0
			entry.valueFormat.value.operator = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nMinColor;
			// The colors, value types and threshold values are read back with the same pairing
			// setRules uses when it writes them.
			entry.valueFormat.value.flags = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nMidColor;
			entry.valueFormat.value.index = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nMaxColor;
			entry.valueFormat.value.minValue = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType;
			entry.valueFormat.value.maxValue = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType;
			entry.valueFormat.value.type = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType;
			entry.valueFormat.value.formula = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMin;
			entry.valueFormat.value.formula2 = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid;
			entry.valueFormat.value.text = editCfsInfo.pCFList[i].cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMax;
			
			// v5-1
			entry.valueFormat.font.drawBorder = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bDrawBorder;
			entry.valueFormat.font.ruleValueMin = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.szCFRuleValueMin;
			entry.valueFormat.font.ruleValueMax = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.szCFRuleValueMax;
			entry.valueFormat.font.gradient = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bGradiant;
			entry.valueFormat.font.rtl = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bRTL;
			entry.valueFormat.font.sameAsPositiveBorder = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder;
			entry.valueFormat.font.sameAsPositiveFill = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill;
			entry.valueFormat.font.showValue = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.bShowValue;
			entry.valueFormat.font.axisColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nAxisColor;
			entry.valueFormat.font.axisType = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nAxisType;
			entry.valueFormat.font.borderColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nBorderColor;
			entry.valueFormat.font.cfvoMaxType = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nCfvoMaxType;
			entry.valueFormat.font.cfvoMinType = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nCfvoMinType;
			entry.valueFormat.font.fillColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nFillColor;
			entry.valueFormat.font.negativeAxisColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor;
			entry.valueFormat.font.negativeBorderColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor;
			entry.valueFormat.font.negativeFillColor = editCfsInfo.pCFList[i].cellValueBaseProperty.databarCustomAttr.nNegativeFillColor;

			// v5-2
			entry.valueFormat.color.iconType = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.nIconType;
			// The icon-set fields return to FormatColor through the same fifteen pairs that
			// setRules writes.
			entry.valueFormat.color.cfvoType1 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.nCfvoType1;
			entry.valueFormat.color.cfvoType2 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.nCfvoType2;
			entry.valueFormat.color.cfvoType3 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.nCfvoType3;
			entry.valueFormat.color.cfvoType4 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.nCfvoType4;
			entry.valueFormat.color.gte1 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1;
			entry.valueFormat.color.gte2 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2;
			entry.valueFormat.color.gte3 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3;
			entry.valueFormat.color.gte4 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4;
			entry.valueFormat.color.reverse = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bIconsetReverse;
			entry.valueFormat.color.showValue = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.bShowValue;
			entry.valueFormat.color.ruleValue1 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1;
			entry.valueFormat.color.ruleValue2 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2;
			entry.valueFormat.color.ruleValue3 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3;
			entry.valueFormat.color.ruleValue4 = editCfsInfo.pCFList[i].cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4;

			// v6-0
			entry.textFormat.left = editCfsInfo.pCFList[i].containFormatOptionProperty.nOperatorType;
			// The cell-value option fields go back to textFormat's four box fields and three font
			// strings, the inverse of the v6-0 block in setRules.
			entry.textFormat.bottom = editCfsInfo.pCFList[i].containFormatOptionProperty.nBorderColor;
			entry.textFormat.right = editCfsInfo.pCFList[i].containFormatOptionProperty.nFillColor;
			entry.textFormat.top = editCfsInfo.pCFList[i].containFormatOptionProperty.nTextColor;
			entry.textFormat.fontName = editCfsInfo.pCFList[i].containFormatOptionProperty.szCFRuleFormula1;
			entry.textFormat.fontStyle = editCfsInfo.pCFList[i].containFormatOptionProperty.szCFRuleFormula2;
			entry.textFormat.fontSize = editCfsInfo.pCFList[i].containFormatOptionProperty.szCFRuleTimePeriod;

			// v6-1
			entry.borderFormat.left = editCfsInfo.pCFList[i].top10Property.nBorderColor;
			// top10Property returns to borderFormat: border color to left, fill to bottom, text to
			// top, and the bottom, percent and rank values to enabled, visible and style.
			entry.borderFormat.bottom = editCfsInfo.pCFList[i].top10Property.nFillColor;
			entry.borderFormat.top = editCfsInfo.pCFList[i].top10Property.nTextColor;
			entry.borderFormat.enabled = editCfsInfo.pCFList[i].top10Property.bBottom;
			entry.borderFormat.visible = editCfsInfo.pCFList[i].top10Property.bPercent;
			entry.borderFormat.style = editCfsInfo.pCFList[i].top10Property.nRank;

			// v6-2
			entry.fillFormat.endColumn = editCfsInfo.pCFList[i].aboveAverageProperty.nBorderColor;
			// aboveAverageProperty returns to fillFormat with the columns, rows and flags paired
			// exactly as setRules wrote them.
			entry.fillFormat.startColumn = editCfsInfo.pCFList[i].aboveAverageProperty.nFillColor;
			entry.fillFormat.endRow = editCfsInfo.pCFList[i].aboveAverageProperty.nTextColor;
			entry.fillFormat.enabled = editCfsInfo.pCFList[i].aboveAverageProperty.bAboveAverage;
			entry.fillFormat.selected = editCfsInfo.pCFList[i].aboveAverageProperty.bEqualAverage;
			entry.fillFormat.startRow = editCfsInfo.pCFList[i].aboveAverageProperty.nStdDev;

			// v6-3
			entry.numberFormat.background = editCfsInfo.pCFList[i].dupUniqueProperty.nBorderColor;
			// dupUniqueProperty's three colors return to background, foreground and pattern.
			entry.numberFormat.foreground = editCfsInfo.pCFList[i].dupUniqueProperty.nFillColor;
			entry.numberFormat.pattern = editCfsInfo.pCFList[i].dupUniqueProperty.nTextColor;
			
			// v6-4
			entry.rangeFormat.flags = editCfsInfo.pCFList[i].expressionProperty.nBorderColor;
			// expressionProperty's three colors return to flags, category and decimals.
			entry.rangeFormat.category = editCfsInfo.pCFList[i].expressionProperty.nFillColor;
			entry.rangeFormat.decimals = editCfsInfo.pCFList[i].expressionProperty.nTextColor;
			// szCFRuleExpression is read into rangeFormat.format, and setRules writes it back to
			// the engine.
			entry.rangeFormat.format = editCfsInfo.pCFList[i].expressionProperty.szCFRuleExpression;

			// Written into the array already attached to cfInfo, so cfInfo.entries is complete
			// once the loop ends.
			entries[i] = entry;
		}
		
		// Returns the shared field itself, not a copy.
		return cfInfo;
	}
}
