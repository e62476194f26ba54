/*
 * Holds one conditional-format choice: an icon resource id, a label and the activity that created
 * it.
 */
package com.privenex.document.sheet.activities;

/**
 * Sheet 조건부 서식에서 사용하는 Item 클래스
 */

final class SheetCFItem {
	public int iconResId;
	public String label;
	final SheetCFActivity activity;
	
	public SheetCFItem(SheetCFActivity sheetsortactivity,String label, int icon) 
	{
		activity = sheetsortactivity;
		iconResId = icon;
		this.label = label;
	}
}
