package com.privenex.document.extension.actionbar;

import android.view.View;

final class ActionBarBadgeItem extends BaseActionBarItem {
	ActionBarBadgeItem(ActionBarFactory factory) {
		super(factory);
	}


    @Override
    public final void updateText() {
        primaryButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);

        titleText.setText(labelResId);
    }

    @Override
    public final void performAction(ActionBarEvent event, Object... args) {
        // Any event replaces the label with args[0], which must be an Integer, and shows it.
        labelResId = (Integer)args[0];
        updateText();
    }
}
