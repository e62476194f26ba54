/*
 * Holds one conditional-format rule as plain public fields. The no-argument constructor gives an
 * empty rule. The FormatEntry constructor copies the entry's index and name, then fills a
 * rule-type-specific set of fields from one of the entry's sub-formats. Last, it adds an opaque
 * alpha byte to six colour fields. CfRuleItem then copies these fields into a list row, exchanging
 * some of them on the way.
 */
package com.privenex.document.sheet.SheetCFRuleList;

import com.privenex.engine.api.conditionalfomat.FormatEntry;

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
	
	/**
	 * Sets every number to 0 and both text fields and formula to null; datePreset and reversed
	 * keep their defaults of null and false. Unlike the FormatEntry constructor, no alpha byte is
	 * added, so the colours stay 0.
	 */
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
	 * The engine's text, fill and border colours of a rule go to colorMax, priority and
	 * borderColor: CfRuleItem swaps colorMax and priority, so the row shows priority as the
	 * sample text colour and colorMax as the fill.
	 * An unlisted ruleType copies only ruleType and formula.
	 */
	public CfRule(FormatEntry entry) {
		ruleType = entry.index;
		formula = entry.name;
		// The sub-format read depends on the type: fillFormat for 1; textFormat for 3, 16 and 2,
		// 5, 6, 7, 10, 13, 14, 15; valueFormat for 4, 8 and 12; numberFormat for 9 and 18;
		// rangeFormat for 11; and borderFormat for 17. Fields a case does not set keep their zero
		// or null defaults.
		switch (ruleType) {
		case 1:
			colorMax = entry.fillFormat.endRow;
			priority = entry.fillFormat.startColumn;
			borderColor = entry.fillFormat.endColumn;
			boldFlag = entry.fillFormat.enabled;
			italicFlag = entry.fillFormat.selected;
			timePeriod = entry.fillFormat.startRow;
			break;
		case 3:
			subType = entry.textFormat.left;
			colorMax = entry.textFormat.top;
			priority = entry.textFormat.right;
			borderColor = entry.textFormat.bottom;
			text = entry.textFormat.fontName;
			secondText = entry.textFormat.fontStyle;
			break;
		case 16:
			colorMax = entry.textFormat.top;
			priority = entry.textFormat.right;
			borderColor = entry.textFormat.bottom;
			datePreset = entry.textFormat.fontSize;
			break;
		case 2:
		case 5:
		case 6:
		case 7:
		case 10:
		case 13:
		case 14:
		case 15:
			colorMax = entry.textFormat.top;
			priority = entry.textFormat.right;
			borderColor = entry.textFormat.bottom;
			text = entry.textFormat.fontName;
			break;
		case 4:
			fontColor = entry.valueFormat.value.operator;
			colorMin = entry.valueFormat.value.flags;
			borderColor = entry.valueFormat.value.index;
			break;
		case 9:
		case 18:
			colorMax = entry.numberFormat.pattern;
			priority = entry.numberFormat.foreground;
			borderColor = entry.numberFormat.background;
			break;
		case 11:
			colorMax = entry.rangeFormat.decimals;
			priority = entry.rangeFormat.category;
			borderColor = entry.rangeFormat.flags;
			text = entry.rangeFormat.format;
			break;
		case 8:
			bold = entry.valueFormat.font.gradient;
			priority = entry.valueFormat.font.fillColor;
			borderColor = entry.valueFormat.font.borderColor;
			break;
		case 12:
			dateType = entry.valueFormat.color.iconType;
			break;
		case 17:
			colorMax = entry.borderFormat.top;
			priority = entry.borderFormat.bottom;
			borderColor = entry.borderFormat.left;
			invertColors = entry.borderFormat.enabled;
			reversed = entry.borderFormat.visible;
			// String concatenation never yields null, so text is always set for type 17.
			text = entry.borderFormat.style + ""; 
			break;
		}
		
		// colors without an alpha byte are made fully opaque
		if ((colorMax & ~0xffffff) == 0)
            colorMax -= 16777216;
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
