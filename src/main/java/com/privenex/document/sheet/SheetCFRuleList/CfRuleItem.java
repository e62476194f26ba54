/*
 * Turns a CfRule into the model of one row in the rule list. For icon-set rules (type 12), it
 * picks a five-slot icon array from dateType. It copies the rule's fields, exchanging colorMax
 * with priority and colorMid with colorMin. Finally, it chooses a string resource id into
 * iconResId from ruleType, refined by subType, flags or datePreset. toggled starts false and only
 * toggle() changes it.
 */
package com.privenex.document.sheet.SheetCFRuleList;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class CfRuleItem
{
	public boolean reversed;
	public int ruleType;
	public int subType;
	public int dateType;
	public int fontColor;
	public int backColor;
	public int borderColor;
	public int priority;
	public int colorMax;
	public int colorMid;
	public int colorMin;
	public boolean bold = false;
	public boolean invertColors = false;
	public boolean boldFlag = false;
	public boolean italicFlag = false;
	public int timePeriod;
	public String text = null;
	public String secondText = null;
	public String datePreset = null;
	public String formula = null;
	/**
	 * Holds a StringIds id. It stays 0 for a ruleType with no case, for a type 3 subType not
	 * listed, and for a type 16 preset not listed.
	 */
	public int iconResId;
	/**
	 * Set to false by the constructor; flipped by toggle().
	 */
	public boolean toggled;
	public String name;
	/**
	 * Set only when ruleType is 12, otherwise null. It always has five slots, and -1 marks an
	 * empty slot.
	 */
	public int[] iconIds;
	
	public final void toggle() { toggled = !toggled; }

	public CfRuleItem( CfRule entry ) {
		ruleType = entry.ruleType;
		subType = entry.subType;
		dateType = entry.dateType;
		// dateType picks the icon set only for type 12; for other types it is copied and not used
		// here.
		if(ruleType == 12)
		{
			// icons for each icon set type
			switch(dateType )
			{
			// Sets with three icons fill the first three slots and pad with two -1 (513), sets
			// with four pad with one (521), and sets with five fill all slots (526).
			case 513:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_1, DrawableIds.cf_icon_arrow_3, DrawableIds.cf_icon_arrow_5, -1, -1};
				break;
				
			case 514:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_gray_1, DrawableIds.cf_icon_arrow_gray_3, DrawableIds.cf_icon_arrow_gray_5, -1, -1};
				break;
				
			case 515:
				iconIds = new int[] {DrawableIds.cf_icon_flag_1, DrawableIds.cf_icon_flag_2, DrawableIds.cf_icon_flag_3, -1, -1};
				break;
				
			case 516:
				iconIds = new int[] {DrawableIds.cf_icon_traffic_light_1, DrawableIds.cf_icon_traffic_light_2, DrawableIds.cf_icon_traffic_light_3, -1, -1};
				break;
				
			case 517:
				iconIds = new int[] {DrawableIds.cf_icon_traffic_light_rim_1, DrawableIds.cf_icon_traffic_light_rim_2, DrawableIds.cf_icon_traffic_light_rim_3, -1, -1};
				break;
				
			case 518:
				iconIds = new int[] {DrawableIds.cf_icon_sign_1, DrawableIds.cf_icon_sign_2, DrawableIds.cf_icon_sign_3, -1, -1};
				break;
				
			case 519:
				iconIds = new int[] {DrawableIds.cf_icon_symbol_1, DrawableIds.cf_icon_symbol_2, DrawableIds.cf_icon_symbol_3, -1, -1};
				break;
				
			case 520:
				iconIds = new int[] {DrawableIds.cf_icon_symbol_plain_1, DrawableIds.cf_icon_symbol_plain_2, DrawableIds.cf_icon_symbol_plain_3, -1, -1};
				break;
				
			case 521:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_1, DrawableIds.cf_icon_arrow_2, DrawableIds.cf_icon_arrow_4, DrawableIds.cf_icon_arrow_5, -1};
				break;
				
			case 522:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_gray_1, DrawableIds.cf_icon_arrow_gray_2, DrawableIds.cf_icon_arrow_gray_4, DrawableIds.cf_icon_arrow_gray_5, -1};
				break;
				
			case 523:
				iconIds = new int[] {DrawableIds.cf_icon_circle_2, DrawableIds.cf_icon_circle_3, DrawableIds.cf_icon_circle_4, DrawableIds.cf_icon_circle_5, -1};
				break;
				
			case 524:
				iconIds = new int[] {DrawableIds.cf_icon_rating4_1, DrawableIds.cf_icon_rating4_2, DrawableIds.cf_icon_rating4_3, DrawableIds.cf_icon_rating4_4, -1};
				break;
				
			case 525:
				iconIds = new int[] {DrawableIds.cf_icon_symbol_top, DrawableIds.cf_icon_symbol_1, DrawableIds.cf_icon_symbol_2, DrawableIds.cf_icon_symbol_3, -1};
				break;
				
			case 526:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_1, DrawableIds.cf_icon_arrow_2, DrawableIds.cf_icon_arrow_3, DrawableIds.cf_icon_arrow_4, DrawableIds.cf_icon_arrow_5};
				break;
				
			case 527:
				iconIds = new int[] {DrawableIds.cf_icon_arrow_gray_1, DrawableIds.cf_icon_arrow_gray_2, DrawableIds.cf_icon_arrow_gray_3, DrawableIds.cf_icon_arrow_gray_4, DrawableIds.cf_icon_arrow_gray_5};
				break;
				
			case 528:
				iconIds = new int[] {DrawableIds.cf_icon_rating5_1, DrawableIds.cf_icon_rating5_2, DrawableIds.cf_icon_rating5_3, DrawableIds.cf_icon_rating5_4, DrawableIds.cf_icon_rating5_5};
				break;
				
			case 529:
				iconIds = new int[] {DrawableIds.cf_icon_circle_1, DrawableIds.cf_icon_circle_2, DrawableIds.cf_icon_circle_3, DrawableIds.cf_icon_circle_4, DrawableIds.cf_icon_circle_5};
				break;
				
			case 530:
				iconIds = new int[] {DrawableIds.cf_icon_star_1, DrawableIds.cf_icon_star_2, DrawableIds.cf_icon_star_3, -1, -1 };
				break;
				
			case 531:
				iconIds = new int[] {DrawableIds.cf_icon_triangle_1, DrawableIds.cf_icon_triangle_2, DrawableIds.cf_icon_triangle_3, -1, -1 };
				break;
				
			case 532:
				iconIds = new int[] {DrawableIds.cf_icon_box_1, DrawableIds.cf_icon_box_2, DrawableIds.cf_icon_box_3, DrawableIds.cf_icon_box_4, DrawableIds.cf_icon_box_5};
				break;
			
			// An unknown set type still gets a five-slot array of -1 rather than null, so type 12
			// readers always find an array.
			default:
				iconIds = new int[] {-1,  -1,  -1,  -1,  -1};
				break;
			}
		}
		fontColor = entry.fontColor;
		backColor = entry.backColor;
		borderColor = entry.borderColor;
		// The colours are exchanged in pairs: this item's colorMax and priority are the rule's
		// priority and colorMax, and its colorMid and colorMin are the rule's colorMin and
		// colorMid. For example, a rule with colorMin 0xFF00FF00 gives an item with colorMid
		// 0xFF00FF00.
		colorMax = entry.priority;
		colorMid = entry.colorMin;
		colorMin = entry.colorMid;
		priority = entry.colorMax;
		bold = entry.bold;
		invertColors = entry.invertColors;
		reversed = entry.reversed;
		boldFlag = entry.boldFlag;
		italicFlag = entry.italicFlag;
		timePeriod = entry.timePeriod;
		text = entry.text;
		secondText = entry.secondText;
		datePreset = entry.datePreset;
		formula = entry.formula;
		toggled = false;
		
		// Only the listed rule types get an id; any other type leaves iconResId at 0.
		switch (ruleType)
		{
			case 8:
				iconResId = StringIds.cf_rule_type8;
				break;
				
			case 3:
				// Only the eight listed subTypes get an id; any other subType leaves iconResId at
				// 0.
				switch (subType)
				{
					case 258:
						iconResId = StringIds.cf_rule_type3_258;
						break;
						
					case 268:
						iconResId = StringIds.cf_rule_type3_268;
						break;
						
					case 261:
						iconResId = StringIds.cf_rule_type3_261;
						break;
						
					case 262:
						iconResId = StringIds.cf_rule_type3_262;
						break;
						
					case 263:
						iconResId = StringIds.cf_rule_type3_263;
						break;
					case 264:
						iconResId = StringIds.cf_rule_type3_264;
						break;
						
					case 265:
						iconResId = StringIds.cf_rule_type3_265;
						break;
						
					case 266:
						iconResId = StringIds.cf_rule_type3_266;
						break;
				}
				break;
				
			case 1:
				// The chosen id depends only on timePeriod and boldFlag: a zero timePeriod gives
				// the plain or bold id, and any other value gives the period or period-bold id.
				if (timePeriod == 0)
				{
					if (boldFlag)
					{
						if (italicFlag)
							iconResId = StringIds.cf_rule_type1_bold;
						else
							iconResId = StringIds.cf_rule_type1_bold;
					}
					else
					{
						if (italicFlag)
							iconResId = StringIds.cf_rule_type1;
						else
							iconResId = StringIds.cf_rule_type1;
					}
				}
				else
				{
					if (boldFlag)
						iconResId = StringIds.cf_rule_type1_period_bold;
					else
						iconResId = StringIds.cf_rule_type1_period;
				}
				break;
				
			case 2:
				iconResId = StringIds.cf_rule_type2;
				break;
				
			case 4:
				iconResId = StringIds.cf_rule_type4;
				break;
				
			case 12:
				iconResId = StringIds.cf_rule_type12;
				break;
				
			case 5:
				iconResId = StringIds.cf_rule_type5;
				break;
				
			case 6:
				iconResId = StringIds.cf_rule_type6;
				break;
				
			case 7:
				iconResId = StringIds.cf_rule_type7;
				break;
				
			case 10:
				iconResId = StringIds.cf_rule_type10;
				break;
				
			case 17:
				// invertColors and reversed together pick one of four ids; for example, inverted
				// and reversed gives cf_rule_type17_inverted_reversed.
				if (!invertColors)
					iconResId = (reversed) ? StringIds.cf_rule_type17_reversed : StringIds.cf_rule_type17;
				else
					iconResId = (reversed) ? StringIds.cf_rule_type17_inverted_reversed : StringIds.cf_rule_type17_inverted;
				break;
				
			case 11:
				iconResId = StringIds.cf_rule_type11;
				break;
				
			case 13:
				iconResId = StringIds.cf_rule_type13;
				break;
				
			case 14:
				iconResId = StringIds.cf_rule_type14;
				break;
				
			case 15:
				iconResId = StringIds.cf_rule_type15;
				break;
				
			case 16:
				// datePreset comes from the entry's textFormat.fontSize and is compared exactly,
				// with case counting, so "Today" matches nothing and leaves iconResId 0. A null
				// datePreset throws NullPointerException here.
				if (datePreset.contentEquals("yesterday"))
					iconResId = StringIds.cf_rule_date_yesterday;
				else if (datePreset.contentEquals("today"))
					iconResId = StringIds.cf_rule_date_today;
				else if (datePreset.contentEquals("tomorrow"))
					iconResId = StringIds.cf_rule_date_tomorrow;
				else if (datePreset.contentEquals("last7Days"))
					iconResId = StringIds.cf_rule_date_last_7_days;
				else if (datePreset.contentEquals("lastWeek"))
					iconResId = StringIds.cf_rule_date_last_week;
				else if (datePreset.contentEquals("thisWeek"))
					iconResId = StringIds.cf_rule_date_this_week;
				else if (datePreset.contentEquals("nextWeek"))
					iconResId = StringIds.cf_rule_date_next_week;
				else if (datePreset.contentEquals("lastMonth"))
					iconResId = StringIds.cf_rule_date_last_month;
				else if (datePreset.contentEquals("thisMonth"))
					iconResId = StringIds.cf_rule_date_this_month;
				else if (datePreset.contentEquals("nextMonth"))
					iconResId = StringIds.cf_rule_date_next_month;
				break;
				
			case 18:
				iconResId = StringIds.cf_rule_type18;
				break;
				
			case 9:
				iconResId = StringIds.cf_rule_type9;
				break;
		}
	}
}
