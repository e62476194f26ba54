package com.privenex.document.sheet.SheetCFRuleList;

import com.privenex.engine.api.conditionalfomat.FormatEntry;

/**
 * Flat copy of one conditional format entry. Only the fields that belong to the entry's ruleType
 * are filled; the rest keep their zero or null defaults.
 */
public final class CfRule {
	public String formula = null;
	public int ruleType;
	public int subType;
	public int extraCount;
	public int dateType;
	public int fontColor;
	public int backColor;
	public int borderColor;
	public int priority;
	public int colorMin;
	public int colorMid;
	public int colorMax;
	public boolean bold = false;
	public boolean invertColors = false;
	public boolean boldFlag = false;
	public boolean italicFlag = false;
	public int timePeriod;
	public String text = null;
	public String secondText = null;
	public String datePreset = null;
	public boolean reversed;
	
	public CfRule() {
		ruleType = 0;
		subType = 0;
		extraCount = 0;
		dateType = 0;
		fontColor = 0;
		backColor = 0;
		borderColor = 0;
		priority = 0;
		colorMin = 0;
		colorMid = 0;
		colorMax = 0;
		bold = false;
		invertColors = false;
		boldFlag = false;
		italicFlag = false;
		timePeriod = 0;
		text = null;
		secondText = null;
		formula = null;
	}
	
	/**
	 * Each ruleType reads its own sub-format of the entry, which must not be null for that type.
	 * An unlisted ruleType copies only ruleType and formula.
	 */
	public CfRule(FormatEntry entry) {
		ruleType = entry.ruleType;
		formula = entry.formula;
		switch (ruleType) {
		case 1:
			colorMin = entry.rankFormat.colorMin;
			colorMid = entry.rankFormat.colorMid;
			colorMax = entry.rankFormat.colorMax;
			boldFlag = entry.rankFormat.boldFlag;
			italicFlag = entry.rankFormat.italicFlag;
			timePeriod = entry.rankFormat.timePeriod;
			break;
		case 3:
			subType = entry.textFormat.subType;
			colorMin = entry.textFormat.colorMin;
			colorMid = entry.textFormat.colorMid;
			colorMax = entry.textFormat.colorMax;
			text = entry.textFormat.text;
			secondText = entry.textFormat.secondText;
			break;
		case 16:
			colorMin = entry.textFormat.colorMin;
			colorMid = entry.textFormat.colorMid;
			colorMax = entry.textFormat.colorMax;
			datePreset = entry.textFormat.datePreset;
			break;
		case 2:
		case 5:
		case 6:
		case 7:
		case 10:
		case 13:
		case 14:
		case 15:
			colorMin = entry.textFormat.colorMin;
			colorMid = entry.textFormat.colorMid;
			colorMax = entry.textFormat.colorMax;
			text = entry.textFormat.text;
			break;
		case 4:
			fontColor = entry.graphicFormat.colorScale.fontColor;
			backColor = entry.graphicFormat.colorScale.backColor;
			borderColor = entry.graphicFormat.colorScale.borderColor;
			break;
		case 9:
		case 18:
			colorMin = entry.cellFormat.colorMin;
			colorMid = entry.cellFormat.colorMid;
			colorMax = entry.cellFormat.colorMax;
			break;
		case 11:
			colorMin = entry.formulaFormat.colorMin;
			colorMid = entry.formulaFormat.colorMid;
			colorMax = entry.formulaFormat.colorMax;
			text = entry.formulaFormat.text;
			break;
		case 8:
			// Data bar rules leave colorMax at 0, so the opacity step below turns it into
			// 0xFF000000.
			bold = entry.graphicFormat.dataBar.bold;
			colorMin = entry.graphicFormat.dataBar.colorMin;
			colorMid = entry.graphicFormat.dataBar.colorMid;
			break;
		case 12:
			// The icon set type is stored in dateType, which CfRuleItem reads to pick the icons.
			dateType = entry.graphicFormat.iconSet.type;
			break;
		case 17:
			colorMin = entry.averageFormat.colorMin;
			colorMid = entry.averageFormat.colorMid;
			colorMax = entry.averageFormat.colorMax;
			invertColors = entry.averageFormat.invertColors;
			reversed = entry.averageFormat.reversed;
			// The numeric value is kept as a string so it can sit in text with the other rules.
			text = entry.averageFormat.value + ""; 
			break;
		}
		
		// colors without an alpha byte are made fully opaque
		if ((colorMax & ~0xffffff) == 0)
            colorMax -= 16777216;
        // Subtracting 0x01000000 from a value in 0..0xFFFFFF sets the top byte to 0xFF. For
        // example, 0x00FF00 becomes 0xFF00FF00, and an unset 0 becomes 0xFF000000.
        if ((colorMid & ~0xffffff) == 0)
        	colorMid -= 16777216;
        if ((colorMin & ~0xffffff) == 0)
        	colorMin -= 16777216;
        if ((fontColor & ~0xffffff) == 0)
        	fontColor -= 16777216;
        if ((backColor & ~0xffffff) == 0)
        	backColor -= 16777216;
        if ((borderColor & ~0xffffff) == 0)
        	borderColor -= 16777216;
	 }
}
