/*
 * Action bar item whose icon is chosen once, at construction, from a vendor policy check, and is
 * then applied to the primary button each time updateText runs.
 */
package com.privenex.document.extension.actionbar;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendorPolicy;

/**
 * 
 * Action item whose icon depends on the vendor policy
 *
 */
final class ActionBarConditionalIconItem extends BaseActionBarItem {
	
	public ActionBarConditionalIconItem(ActionBarFactory factory) {
		super(factory);
		
		labelResId = StringIds.conditionalIconItemLabel;
		descResId = StringIds.conditionalIconItemDescription;
		flags = DrawableIds.conditionalIconItemIcon;
		// Here flags holds a drawable resource id, not bit flags. The policy icon replaces the
		// default only when hasPolicyB() is true during construction.
		if (MdmVendorPolicy.hasPolicyB()) {
			flags = DrawableIds.conditionalIconItemPolicyIcon;
		}
	}

	@Override
	public void updateText()		{
		super.primaryButton.setImageResource(flags);
		super.primaryButton.setVisibility(View.VISIBLE);
		super.textButton.setVisibility(View.GONE);
		super.titleText.setText(labelResId);
	}	
}
