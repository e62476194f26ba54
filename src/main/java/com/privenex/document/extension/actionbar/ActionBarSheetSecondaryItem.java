/*
 * Sheet action bar item that forwards a fixed event code to the sheet editor fragment when
 * clicked.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarSheetSecondaryItem extends BaseActionBarItem {
	final ActionBarFactory factory;

	public ActionBarSheetSecondaryItem(ActionBarFactory factory) {
		super(factory);
		this.factory = factory;
		
        labelResId = StringIds.sheetSecondaryTitle;
	}
	
    @Override
    public final void updateText() {
        super.updateText();
        
        // This runs after the inherited update, so these visibility settings override whatever
        // that update set.
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
    }
	/**
	 * The cast throws ClassCastException if factory.fragment is not a SheetEditorFragment.
	 */
	@Override
	public final void onClick(View v) {
		((SheetEditorFragment)factory.fragment).onActionBarEvent(328);
	}
}
