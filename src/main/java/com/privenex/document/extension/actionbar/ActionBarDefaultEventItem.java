/*
 * Action bar item whose title, icon and description come from performAction events rather than
 * fixed resources. Only the description has a default, set in the constructor.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * 
 * 특정 이벤트 발생 시 Button 속성을 변경하는 Item
 *
 */
final class ActionBarDefaultEventItem extends BaseActionBarItem {
	
	public ActionBarDefaultEventItem(ActionBarFactory factory) {
		super(factory);
		
		descResId = StringIds.defaultEventItemDescription;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
	}
	
	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		// Each event reads params[0]: a String for the title, an Integer drawable id for the icon,
		// or an Integer string id for the tooltip. Any other event leaves the item unchanged.
		switch ( commandId )
		{
			case UPDATE_ACTIONBAR_TITLE:
				super.titleText.setText( (String)params[0] );
				break;

			case UPDATE_ACTIONBAR_BTN:
				super.primaryButton.setImageResource( (Integer)params[0] );
				break;

			case UPDATE_ACTIONBAR_TOOLTIP:
				// The tooltip and the button's description name what the button now does.
				super.descResId = (Integer)params[0];
				super.primaryButton.setContentDescription(owner.activity.getString(descResId));
				break;

		}
	}	
}
