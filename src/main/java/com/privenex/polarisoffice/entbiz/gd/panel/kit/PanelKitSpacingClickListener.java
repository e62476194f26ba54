/*
 * Applies a preset multiple line spacing when a preset button is clicked: single gives 1,
 * one-and-a-half gives 1.5 and double gives 2. It disables the spacing wheel, resets the mode
 * checks and marks the clicked view selected before sending the value.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.view.View;

import com.privenex.engine.api.font.LineSpacingType;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitSpacingClickListener implements View.OnClickListener {
	
	final PanelKitSpacing spacing;
	
	PanelKitSpacingClickListener(PanelKitSpacing spacing) {
		this.spacing = spacing;
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Any other view id leaves spacingValue at 0, which is still sent as a multiple spacing.
		double spacingValue = 0;
		
		if (id == ViewIds.lineSpacingSingle)
			spacingValue = 1;
		else if (id == ViewIds.lineSpacingOneAndHalf)
			spacingValue = 1.5;
		else if (id == ViewIds.lineSpacingDouble)
			spacingValue = 2;

		// The wheel is disabled because a preset, not the wheel, now sets the spacing.
		spacing.lineSpaceWheel.setEnabled(false);
		spacing.resetLineSpaceChecks();
		v.setSelected(true);

		ParagraphApi.getInstance().setLineSpacing(LineSpacingType.MULTIPLE, spacingValue, true);
	}
}
