/*
 * Save action bar item: the title is saveAsTitle for SAVE_AS and saveTitle otherwise, and the icon
 * becomes the alternate save icon when MdmVendorPolicy.useAlternateIcon() is true.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.porting.MdmVendorPolicy;

final class SaveAsActionBarItem extends BaseActionBarItem {
	final ActionBarController host;

	public SaveAsActionBarItem(final ActionBarController controller) {
		super(controller);
		host = controller;

		labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.saveTitle;
		// Only ActionBarCommand.SAVE_AS gets the "save as" title. Every other type keeps the save title.
		if (controller.actionType == ActionBarCommand.SAVE_AS) {
			labelResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.saveAsTitle;
		}
		
		flags = com.privenex.polarisoffice.entbiz.drawable.DrawableIds.saveIcon;

		if (MdmVendorPolicy.useAlternateIcon()) {
			flags = com.privenex.polarisoffice.entbiz.drawable.DrawableIds.saveIconAlternate;
		}
		descResId = com.privenex.polarisoffice.entbiz.drawable.StringIds.saveTitle;
	}

	@Override
	public final void updateText() {
		titleText.setText(labelResId);
		primaryButton.setImageResource(flags);
		// The content description always uses the save title string, even when the visible title
		// is the save-as one; none of these views are null-checked, so inflation must come first.
		primaryButton.setContentDescription(host.activity.getString(com.privenex.polarisoffice.entbiz.drawable.StringIds.saveTitle));
		primaryButton.setVisibility(View.VISIBLE);
		textButton.setVisibility(View.GONE);
	}
}
