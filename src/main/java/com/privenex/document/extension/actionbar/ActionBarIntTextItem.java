/*
 * Action bar item whose label id arrives through performAction; the constructor sets none.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

final class ActionBarIntTextItem extends BaseActionBarItem {
	
	ActionBarIntTextItem(ActionBarFactory factory) {
		super(factory);
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}

	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		// The id is only stored; the title shows it on the next updateText call.
		super.labelResId = (Integer)params[0];
	}
}
