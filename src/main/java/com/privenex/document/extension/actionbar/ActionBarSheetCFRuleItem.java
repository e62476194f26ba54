/*
 * Action bar item with a fixed icon, label and description. A click starts the conditional format
 * rule management screen from the hosting sheet activity.
 */
package com.privenex.document.extension.actionbar;

import android.content.Intent;
import android.view.View;

import com.privenex.document.sheet.activities.SheetCFActivity;
import com.privenex.document.sheet.activities.SheetCFRuleManageActivity;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 *     
 *	Opens the conditional format rule manager when clicked.
 */
final class ActionBarSheetCFRuleItem extends BaseActionBarItem {
	/**
	 * Kept so that onClick can reach the activity the factory was built with.
	 */
	final ActionBarFactory factory;
	
	public ActionBarSheetCFRuleItem(ActionBarFactory factory) {
		super(factory);
		this.factory = factory;
		
		labelResId = StringIds.sheetCfRuleLabel;
		descResId = StringIds.sheetCfRuleDescription;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setImageResource(DrawableIds.sheetCfRuleIcon );
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}
	
	@Override
	public void onClick(View v) {		
			// The cast requires the factory's activity to be a SheetCFActivity; any other host
			// throws ClassCastException on click.
			SheetCFActivity sheetCFActivity = (SheetCFActivity)factory.activity;
		    Intent intent = new Intent(sheetCFActivity, SheetCFRuleManageActivity.class);	
		    sheetCFActivity.startActivity( intent );	
	}	
}
