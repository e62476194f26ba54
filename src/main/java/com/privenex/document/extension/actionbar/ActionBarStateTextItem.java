/*
 * Action bar item that switches between an idle look and a normal look according to an integer
 * state passed to performAction.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * 
 * 상태(state)에 따라 버튼과 텍스트가 바뀌는 아이템
 *
 */
final class ActionBarStateTextItem extends BaseActionBarItem {

	public ActionBarStateTextItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.stateTextItemLabel;
	}

	@Override
	public void updateText()		{
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}

	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		// params[0] must be an Integer. State 0 hides both buttons and uses the idle label, state
		// 2 shows the primary button with the normal label, and any other value keeps the current
		// look.
		int state = (Integer)params[0];

		if ( state==0 )	{
			super.primaryButton.setVisibility(View.GONE);
			super.textButton.setVisibility(View.GONE);
			super.labelResId = StringIds.stateTextItemIdleLabel;
		}
		else if ( state==2 )	{
			super.primaryButton.setVisibility(View.VISIBLE);
			super.textButton.setVisibility(View.GONE);
			super.labelResId = StringIds.stateTextItemLabel;
		}

		super.titleText.setText(labelResId);
	}
	@Override
	public void refreshText()		{
		super.titleText.setText(labelResId);
	}
}
