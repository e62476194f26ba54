/*
 * Action bar item with no label of its own. performAction changes its title, its icon or its
 * stored description id from params[0], then shows the primary button again.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

/**
 * 
 * Action Bar Event 시 수정되는 Item
 *
 */
final class ActionBarEventItem extends BaseActionBarItem {
	
	ActionBarEventItem(ActionBarFactory factory) {
		super(factory);
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
	}

	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		switch ( commandId )
		{
			case UPDATE_ACTIONBAR_TITLE:
				super.titleText.setText( (String)params[0] );
				break;

			case UPDATE_ACTIONBAR_BTN:
				super.primaryButton.setImageResource( (Integer)params[0] );
				break;

			case UPDATE_ACTIONBAR_TOOLTIP:
				super.descResId = (Integer)params[0];
				break;

		}
		// Visibility is reset after every event, including events the switch ignores, so any event
		// undoes an earlier hiding of the primary button.
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
	}
}
