/*
 * Action bar item with a fixed icon and label: updateText puts the icon on the primary button on
 * every call and shows it beside the constructor's title.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ActionBarImageTextItem extends BaseActionBarItem {

	public ActionBarImageTextItem(ActionBarFactory factory)	{
		super(factory);

		labelResId = StringIds.imageTextItemLabel;
	}

	@Override
	public void updateText()		{
		primaryButton.setImageResource(DrawableIds.imageTextItemIcon);
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
		titleText.setText(labelResId);
	}
}
