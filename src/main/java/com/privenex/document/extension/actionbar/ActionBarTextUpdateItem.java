/*
 * Action bar item with no label of its own. performAction stores the label id from params[0], and
 * updateText later draws it with the primary button shown.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

/**
 * 
 * 특정 이벤트 발생 시 텍스트를 바꾸는 아이템
 *
 */
final class ActionBarTextUpdateItem extends BaseActionBarItem {
	
	ActionBarTextUpdateItem(ActionBarFactory factory) {
		super(factory);
	}

	@Override
	public void updateText()		{
		super.titleText.setText(labelResId);
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
	}

	@Override
	public void performAction(ActionBarEvent commandId, Object... params) {
		super.labelResId = (Integer)params[0];
	}
}
