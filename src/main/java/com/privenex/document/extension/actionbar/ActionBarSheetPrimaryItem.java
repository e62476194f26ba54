/*
 * Sheet action bar item that shows its title next to the primary button. On a click it forwards a
 * fixed event code to the sheet editor fragment.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSheetPrimaryItem extends BaseActionBarItem {
	final ActionBarFactory factory;

	public ActionBarSheetPrimaryItem(ActionBarFactory factory) {
		super(factory);
		this.factory = factory;
		
	    labelResId = StringIds.sheetPrimaryTitle;
	}
	
    @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        
        titleText.setText(labelResId);
    }
	
	/**
	 * The factory's fragment must be a SheetEditorFragment, or this cast throws
	 * ClassCastException.
	 */
	@Override
	public final void onClick(View v) {
		((SheetEditorFragment)factory.fragment).onActionBarEvent(262);
	}
}
